package com.minovo.incluifma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows one card: the header image and titles come from the extras, followed by one view per
 * string in "content".
 */
public class post extends AppCompatActivity
{

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //bloqueando tela com retrato
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //recebendo parâmetros salvos do android
        SharedPreferences pref = getSharedPreferences("app" , Context.MODE_PRIVATE);
        setTheme(pref.getInt("theme" , R.style.LightTheme));

        //definimos a barra de status como translucida
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //recebe o style do recurso
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        //recebe o tema da barra de status baseado noatributo presente no style do recurso
        theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true);

        //coloca a cor na barra de status
        @ColorInt int color = getResources().getColor(typedValue.resourceId);
        window.setStatusBarColor(color);



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        //cria obketo de todas as janelas que se ligarão a este arquivo
        ImageView image = findViewById(R.id.lottie);
        TextView title_button = findViewById(R.id.title_button);
        TextView title = findViewById(R.id.title);


        //mostrando imagem e títulos recebidos do parâmetro do activity
        image.setImageResource(  getIntent().getIntExtra("image" , R.drawable.quem ));
        title_button.setText( getIntent().getStringExtra("title"));
        // The "title_window" extra is required; a null extra throws here.
        title.setText( getIntent().getStringExtra("title_window").toUpperCase());






        try {
            //amarra o json em um jsonarray para transformar em uma lista
            JSONArray arr = new JSONArray(getIntent().getStringExtra("content"));
            LinearLayout content = findViewById(R.id.content);




            //com esta alturo o objeto clonigrá o tamanho do card
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);


            //cor de texto do tema usada nos elementos do conteúdo
            theme.resolveAttribute(android.R.attr.textColor, typedValue, true);


            //para cada elementos dentro do arrau adiciona um item
            //o primeiro caractere deifnirá justificativas para conferir o tipo de uso do cartao
            for(int i = 0 ; i < arr.length() ; i++)
            {
                //primeiro caracter é ":" ou seja na primeira posição é a declaração de imagem e a ideia é a pegar a imagem dentro
                // da pasta drawable
                // o prefixo é : assim se :teste será a  imagem teste dentro da drawable

                if(arr.getString(i).charAt(0) == ':')
                {
                    ImageView img = new ImageView(this);
                    img.setLayoutParams(params);
                    img.setPadding(100,70  ,100 , 70);
                    img.setAdjustViewBounds(true);

                    //remove o :de :testenaoimagemeuteste

                    //pega a imagem e transforma em resource
                    String drawableName = "drawable/" + arr.getString(i).substring(1) ;
                    // ":name" becomes "drawable/name", which getIdentifier resolves with a null
                    // type. An unknown name gives 0, and getDrawable then throws
                    // Resources.NotFoundException.
                    Drawable imageDrawable =
                            getResources().getDrawable(
                                    getResources().getIdentifier(drawableName , null ,
                                            getPackageName()));

                    //seta a imagem
                    img.setImageDrawable(imageDrawable);

                    //coloca view em uma lista
                    content.addView(img);

                    Log.i("debug" , "img");

                }
                //se o primeiro caractere for ~ ele será mostrado em html
                else if( arr.getString(i).charAt(0) == '~' )
                {
                    WebView web_view = new WebView(this);

                    //taxa de espaçamento entre a borda e as bordas laterais
                    web_view.setPadding(60,20  ,60 ,20);

                    web_view.setLayoutParams(params);
                    // The background is fully transparent, so the card behind shows through.
                    web_view.setBackgroundColor(Color.parseColor("#00000000"));


                    // seta cor do texto da tabela
                    @ColorInt int textColor = getResources().getColor(typedValue.resourceId);
                    // The mask drops the alpha to make a CSS color, so 0xFF212121 becomes
                    // "#212121". This color only styles table text.
                    String hex = String.format("#%06X", (0xFFFFFF & textColor));

                    //formula a coluna em html
                    // loadDataWithBaseURL takes the page as it is: loadData would read the '#' of
                    // the color as the start of a fragment and cut the page there.
                    web_view.loadDataWithBaseURL(null, "<style> table { color:"+hex+"}</style>" + arr.getString(i).substring(1),  "text/html" ,  "utf-8", null);

                    //insere dentro de um colum
                    content.addView(web_view);
                }
                //se área da string começar com http ele será transformado num link com direcionamento ao site
                else if( arr.getString(i).startsWith("http")   )
                {
                    Button btn = new Button(this);

                    //taxa de espaçamento entre a borda e as bordas laterais
                    btn.setPadding(60,20  ,60 ,20);

                    btn.setLayoutParams(params);
                    btn.setBackgroundColor(Color.parseColor("#00000000"));
                    btn.setText("ACESSE AQUI");
                    btn.setTextColor(getResources().getColor(typedValue.resourceId));
                    // The URL is kept in the tag, and the click handler reads it back from there.
                    btn.setTag(arr.getString(i));

                    //aplica um clickListener para este botão que forçara o intent do view para
                    //uma tentativa de abertura do site
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String)view.getTag()));
                            startActivity(browserIntent);
                        }
                    });
                    content.addView(btn);
                }
                //texto normal
                else
                {
                    TextView textView = new TextView(this);

                    //taxa de espaçamento entre a borda e as bordas laterais
                    textView.setPadding(60,10  ,60 ,10);

                    Log.i("debug" , "-"+(arr.getString(i).charAt(0)));
                    //paragrafos iniciados com * serão em negrito por definição
                    if(arr.getString(i).charAt(0) == '*')
                    {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Writes the string back without its first '*', so later getString(i)
                        // calls return "Title" for "*Title". Only one star is removed.
                        arr.put(i ,  arr.getString(i).substring(1));
                    }
                    textView.setLayoutParams(params);
                    // The size is 10 sp plus the stored slider value: the default of 10 gives 20
                    // sp, and progress 0 gives 10 sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + pref.getInt("font_size" , 10)); //redefine o tamanho do texto de acordo com o recebido do android/
                    textView.setText(arr.getString(i));
                    textView.setTextColor(getResources().getColor(typedValue.resourceId));

                    //atribuimos uma linear column para as celulas sejam definidas como colunas na lista
                    LinearLayout row = new LinearLayout(this);
                    // Each text view sits in its own LinearLayout before going into content.
                    row.addView(textView);

                    //setamos esta classe na lista
                    content.addView(row);
                }


            }



        } catch (JSONException e) {
            // On bad JSON, the views added before the failure stay on screen.
            e.printStackTrace();
        }
    }

    /**
     * função de back page ou seja voltar para a página anterior
     * @param view
     */
    public void back(View view)
    {
        super.onBackPressed();

    }
}
