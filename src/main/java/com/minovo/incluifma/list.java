package com.minovo.incluifma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card list for one asset file. Each top-level key of the JSON becomes a card, and clicking it
 * opens post.
 */
public class list extends AppCompatActivity
{
    /**
     * Kept after onCreate because post() looks up the clicked card's content here.
     */
    JSONObject json; //json que abriga conteúdo do arquivo alvo
    TextView title;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //bloqueia a activity para rodar apenas no modo retrato
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //recupera tema
        SharedPreferences pref = getSharedPreferences("app", Context.MODE_PRIVATE);
        setTheme(pref.getInt("theme" , R.style.LightTheme));

        //redefine a altura da barra para ficar do tamanho de toda tela e destrasparente
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //recebe unma cor do tema para ser usada como cor da barra de status
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // The status bar uses colorAccent here. As in the main menu, the attribute must point to a
        // color resource.
        theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        @ColorInt int color = getResources().getColor(typedValue.resourceId);
        window.setStatusBarColor(color);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        //pega o objeto deste arquivo que será o título dela
        title = findViewById(R.id.title);
        TextView text = findViewById(R.id.text);

        //se o título original não for atendimento especializado ele esconde o primeiro texto que é de uso exclusivo a atendimento sspecializado
        if(!getIntent().getStringExtra("title").equals("ATENDIMENTO ESPECIALIZADO"))
            text.getLayoutParams().height = 0;

        //seta o título
        title.setText(getIntent().getStringExtra("title").toUpperCase());
        BufferedReader br = null;

        try {
            //formula o nome do arquivo alvo
            String filename = getIntent().getStringExtra("selected") +".json";

            // abre o arquivos
            br = new BufferedReader(new InputStreamReader(getResources().getAssets().open( filename )));

            //guarda o conteúdo do arquivo em uma variável à parte
            String content = "";
            String line = "";
            // Lines are joined with no separator, and the first pass appends the empty seed. For
            // example, the lines "{" and "\"a\":{}}" give "{\"a\":{}}".
            do
            {
                content +=line;
                line = br.readLine();
            }while( line != null);
            Log.i("keys" , content);
            br.close();

            //seta o json gerado com o conteúdo do arquivos
            json = new JSONObject(content);

            //pega as chaves dele
            Iterator<String> iterator = json.keys();


            List<Pair<Integer,String >> Data = new ArrayList<>();

            //para cada chave, elas serão o texto do bloco / card
            while( iterator.hasNext() )
            {
                // The key is both the card title and the key that post() uses to find its content.
                String title_data = iterator.next();

                //pega o id da imagem indicada no json para ser a imagem do card
                int background =  getResources().getIdentifier(json.getJSONObject(title_data).getString("image"),  "drawable",  getPackageName());

                //coloca a imagem e o nome separados por uma pair dentro do Data que será usado como data para o adapter
                Data.add(new Pair<>(background,title_data));
            }

            //cria a adapter
            custom_adapter listAdapter = new custom_adapter(list.this , R.layout.button_list , R.id.title_button , R.id.lottie ,Data);

            //receve o objeto da view que conterá a lista e seta o adapter para ela
            ListView list = findViewById(R.id.list);
            list.setAdapter(listAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param view recebe o bloco/card que sera usado para o evento de clique
     * @throws JSONException
     */

    public void post(View view ) throws JSONException
    {

        //fomula o objeto do card para obter os objetos de interação dele
        LinearLayout root = (LinearLayout) view;
        // This relies on the button_list layout: child 0 is the image and child 1 is the title
        // text.
        ImageView image = (ImageView) root.getChildAt(0);
        TextView title_button = (TextView) root.getChildAt(1);

        //formula este evento de transição
        Intent intent = new Intent(this , post.class);
        // The tag is the drawable id set by custom_adapter.
        intent.putExtra("image" , (int)view.getTag());
        intent.putExtra("title" , title_button.getText());
        intent.putExtra("title_window" , title.getText());
        // The title text must match a key in json exactly, and that object must hold a "content"
        // array. Otherwise a JSONException propagates out of the click handler.
        intent.putExtra("content" , json.getJSONObject((String)title_button.getText()).getJSONArray("content").toString());
        // The transition names below ("block", "image", "title") must match the shared views in
        // post's layout for the animation to pair them.
        Log.i("debug" , json.getJSONObject((String)title_button.getText()).getJSONArray("content").toString());


        //cria as transições com base em três pairs que seram colocadas na função
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this ,
                android.support.v4.util.Pair.create(root,"block"),
                android.support.v4.util.Pair.create(image, "image"),
                android.support.v4.util.Pair.create(title_button, "title"));

        //inicia o startavity com as parameters detro das função que irá formular a transição
        startActivity(intent,activityOptions.toBundle());
    }

    /**
     * será bindado com o botão de voltar a página do cabeçario da tela dizendo o evento que
     * será executado
     * @param view view que no caso é o botão do objeto
     */
    public void menu(View view)
    {
        // The header back button behaves like the system back key.
        super.onBackPressed();
    }
}
