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
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * About screen, themed and colored the same way as the other screens.
 */
public class sobre extends AppCompatActivity
{

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //bloqueia em somente retrato
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //recebe paŕametro definido no android
        SharedPreferences pref = getSharedPreferences("app" , Context.MODE_PRIVATE);
        setTheme(pref.getInt("theme" , R.style.LightTheme));

        //define barra com a cara da tela
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //recebe o tema do android
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        //resolve o atributo do tema
        theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true);

        //coloca a cor resolvida na barra de status
        @ColorInt int color = getResources().getColor(typedValue.resourceId);
        window.setStatusBarColor(color);

        // This runs after setTheme so the layout inflates with the stored theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);


    }

    //função que volta para o menu principal, é usado pela activity de sobre
    public void back(View view)
    {
        // Goes back to the MainActivity below this screen, which clears this screen from the back
        // stack instead of stacking a new menu on it.
        startActivity(new Intent(sobre.this  , com.minovo.incluifma.MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
