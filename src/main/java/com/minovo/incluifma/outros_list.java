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
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu of other services. Each button opens either a list chosen by its id or a post loaded from a
 * numbered asset file.
 */
public class outros_list extends AppCompatActivity
{
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        //seta o uso em retrato
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        //define tema de acordo com o armazenado nos parâmetros do android
        SharedPreferences pref = getSharedPreferences("app", Context.MODE_PRIVATE);
        setTheme(pref.getInt("theme" , R.style.LightTheme));

        //redimensiona a tela icnluindo a barra de status e de navegação
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //recebe a cor de destaque do tema
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true);

        //pega sua cor
        @ColorInt int color = getResources().getColor(typedValue.resourceId);

        //coloca a cor na barra de status
        window.setStatusBarColor(color);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outros_list);
    }


    /**
     * evento que envia o usuário para a página de informação do serviço selecionado
     * @param view
     */
    public void list(View view)
    {

        // The clicked view must be a LinearLayout whose second child is the title TextView.
        LinearLayout layout  = (LinearLayout)view;
        TextView title_button = (TextView) layout.getChildAt(1);

        Intent intent = new Intent(this, com.minovo.incluifma.list.class);

        // Same rule as the main menu: the view's id entry name becomes the asset file that list
        // loads.
        String selected = getResources().getResourceEntryName(view.getId());

        intent.putExtra("selected" , selected);
        intent.putExtra("title" , title_button.getText());

        startActivity(intent);
    }

    /**
     * evento de envio para a página de cada serviço selecionado abrindo a pág do serviço com conteúdo já definido
     * @param view view selecionada
     * @throws JSONException
     */
    public void post(View view ) throws JSONException
    {
        BufferedReader br = null;
        JSONObject json;


        //tenta abrir o json alvo
        try {
            // ele está dentro dos outrsos1 e etc. o tag dele indica qual número de mensagem está lá dentro
            int n = Integer.parseInt( (String) view.getTag()) ;
            String filename = "outros"+(n+3) +".json";

            br = new BufferedReader(new InputStreamReader(getResources().getAssets().open( filename )));

            String content = "";
            String line = "";
            do
            {
                content +=line;
                line = br.readLine();
            }while( line != null);
            br.close();

            //nessa hora ele faz amarração desse json para fazer uso do json
            json = new JSONObject(content);

        } catch (IOException e) {
            Log.i("debug" , e.toString());
            e.printStackTrace();
            return;
        }
        Log.i("debug" ,  json.toString());


        //cria a transição para a nova activity
        LinearLayout layout  = (LinearLayout)view;
        ImageView image = (ImageView) layout.getChildAt(0);
        TextView title_button = (TextView) layout.getChildAt(1);



        Intent intent = new Intent(this , com.minovo.incluifma.post.class);
        // Unlike list, the image comes from the file's "image" field. The file must be one object
        // with "image" and "content".
        intent.putExtra("image" ,  getResources().getIdentifier(json.getString("image"),  "drawable",  getPackageName()));
        intent.putExtra("title" , title_button.getText());
        // Every service opened here gets this same fixed window title.
        intent.putExtra("title_window" , "OUTROS SERVIÇOS");
        intent.putExtra("content" ,  json.getJSONArray("content").toString());

        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this ,
                android.support.v4.util.Pair.create(layout,"block"),
                android.support.v4.util.Pair.create(image, "image"),
                android.support.v4.util.Pair.create(title_button, "title") );

        // The shared element names match those used by list.post.
        startActivity(intent,activityOptions.toBundle());
    }

    /**
     * realização da função de voltar de página
     * @param view
     */
    public void menu(View view)
    {
        super.onBackPressed();
    }
}
