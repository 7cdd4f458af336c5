/*
 * Splash screen that applies the saved theme before any view is built and colors the status bar
 * with that theme's background color. It then plays a Lottie animation picked by the theme. When
 * the animation ends, it opens MainActivity with a shared-element transition on the animation
 * view.
 */
package com.minovo.incluifma;

import android.animation.Animator;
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
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

public class splash extends AppCompatActivity {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //fixa tela em retrato
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //recebe e seta o tema armazenado
        SharedPreferences pref = getSharedPreferences("app" , Context.MODE_PRIVATE);
        // The theme has to be set before super.onCreate and setContentView so the layout is
        // inflated with its styles.
        setTheme(pref.getInt("theme" , R.style.LightTheme));
        Log.i("debug" , R.style.LightTheme+"-"+pref.getInt("theme" , R.style.LightTheme));

        //seta barra destrasparente
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // The color is read through typedValue.resourceId, so the theme must define
        // colorBackground as a reference to a color resource.
        theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        @ColorInt int color = getResources().getColor(typedValue.resourceId);
        window.setStatusBarColor(color);




        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //se pega o objeto e coloca uma lottie animation para rodar
        LottieAnimationView lottie = findViewById(R.id.lottie);
        // When no "theme" key is saved yet, the default is LightTheme, so the first launch plays
        // the light animation.
        if(pref.getInt("theme" , R.style.LightTheme) == R.style.LightTheme) {
            // The name is loaded as an asset file, so it must match a JSON file in the app's
            // assets.
            lottie.setAnimation("splash_light.json");
            lottie.playAnimation();
        }else {
            lottie.setAnimation("splash_dark.json");
            lottie.playAnimation();
        }

        //adiciona um listener para qundo acabar a animação ele percebe e transfere a tela para o menu principal do aplicativo
        lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Fires only when playback finishes, so the menu opens right after the last frame.
            @Override
            public void onAnimationEnd(Animator animator) {

                //transição entre a splash e o menu principal
                Intent intent = new Intent(splash.this , com.minovo.incluifma.MainActivity.class);
                LottieAnimationView lottie = findViewById(R.id.lottie);
                // Passes the animation view under the transition name "splash", so the started
                // screen can animate a view with that same name from it.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(splash.this ,  lottie,"splash");
                startActivity(intent,activityOptions.toBundle());

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });


    }
}
