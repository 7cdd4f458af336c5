package com.minovo.incluifma;

import android.app.ActivityOptions;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.suke.widget.SwitchButton;

/**
 * Main menu. Back does nothing here; the other screens are opened from the button handlers below.
 */
public class MainActivity extends AppCompatActivity
{
    //ativa o menu principal

    //o botão voltar é ignorado no menu principal
    @Override
    public void onBackPressed()
    {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //bloqueia orientação horizontal no celular
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //recebe os parâmetros definidos nas configurações
        SharedPreferences pref = getSharedPreferences("app" , Context.MODE_PRIVATE);

        // seta o temas
        setTheme(pref.getInt("theme" , R.style.LightTheme));
        Log.i("debug" , ""+(R.style.DarkTheme == pref.getInt("theme" , R.style.LightTheme)));

        //ativa a get barra de status sobreposta i destrasparente
        Window window = this.getWindow();
        // The status bar color set below only shows when translucent status is cleared and the
        // window draws system bar backgrounds, so both flags are needed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //recebe uma cor do tema para colorir a barra de status
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
        // The color is read through resourceId, so colorPrimary in the theme must point to a color
        // resource. A literal color leaves resourceId at 0, and getColor then throws.
        @ColorInt int color = getResources().getColor(typedValue.resourceId);
        window.setStatusBarColor(color);

        // This runs after setTheme so the layout inflates with the stored theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //cria objetos de interção
        final SwitchButton switch_theme  = findViewById(R.id.switch_theme);
        // The progress is stored as font_size. post draws body text at 10 + progress sp, so the
        // default of 10 gives 20 sp.
        final SeekBar slider_text_size = findViewById(R.id.slider_text_size);

        //atualiza a barra com o progresso amazenado no tamanho da fonte
        slider_text_size.setProgress(pref.getInt("font_size" , 10));

        //atualiza o botão com o  valor armazenado no tema
        if(R.style.LightTheme == pref.getInt("theme" , R.style.LightTheme))
            switch_theme.setChecked(true);
        else
            switch_theme.setChecked(false);

        //seta listener para interagir com o botão de tema
        switch_theme.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            // Checked means the light theme. The switch state is restored before this listener is
            // attached, so restoring it does not trigger a save.
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("app" , Context.MODE_PRIVATE).edit();

                if(isChecked)
                    editor.putInt("theme", R.style.LightTheme);
                else
                    editor.putInt("theme" , R.style.DarkTheme);

                editor.apply();
                // The theme is only applied in onCreate, so a new MainActivity is started to show
                // it. apply() updates the in-memory preferences at once, so the new instance reads
                // the new value. This instance finishes so the menus do not pile up.
                startActivity(new Intent(MainActivity.this , MainActivity.class) , ActivityOptions.makeSceneTransitionAnimation(MainActivity.this).toBundle()); //recria atividade para atualizar o tema
                finish();
            }
        });

        //seta listener para interagir com o bota de tamanho da fonte
        slider_text_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // This fires on every step of a drag, and each step saves font_size. It is attached
            // after setProgress, so the initial restore is not written back.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                SharedPreferences.Editor editor = getSharedPreferences("app" , Context.MODE_PRIVATE).edit();
                editor.putInt("font_size" , progress);
                Log.i("debug" , progress+"");
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * evento que envia o usuário do meun principal para o menu de cartões
     * @param view
     */
    public void list(View view)
    {
        Intent intent = new Intent(this, com.minovo.incluifma.list.class);

        // The clicked view's id entry name is the base name of the asset file: a view with id
        // "foo" makes list load "foo.json".
        String selected = getResources().getResourceEntryName(view.getId());

        intent.putExtra("selected" , selected);
        // The view tag must be a String; it becomes the title of the list screen.
        intent.putExtra("title" , (String)view.getTag());

        startActivity(intent);
    }

    /**
     * evento que envia o usuário do merun principal para o menu de outros serviços
     * @param view
     */
    public void list_outros(View view)
    {
        startActivity(new Intent(this , outros_list.class));
    }

    /**
     * evento que envia o usuário pra a activity sobre
     * @param view
     */
    public void sobre(View view)
    {
        startActivity( new Intent( this , sobre.class) );
    }



}
