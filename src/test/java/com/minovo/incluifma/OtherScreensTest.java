/*
 * Checks the other services screen and the about screen, reusing openFromMenu and the MainMenuTest
 * helpers. The other services screen either starts a category list with "selected" and "title"
 * extras, or starts a card directly with its content passed as a JSON array string. The about
 * screen's back button is expected to start the main menu.
 */
package com.minovo.incluifma;

import static com.minovo.incluifma.CardsTest.openFromMenu;
import static com.minovo.incluifma.MainMenuTest.click;
import static com.minovo.incluifma.MainMenuTest.nextStarted;
import static com.minovo.incluifma.MainMenuTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Other services and about: jobs 6 and 7. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    static Activity openOtherServices() throws Exception {
        Activity services = openFromMenu(R.id.outros);
        // Confirms the menu button leads to this screen before any test relies on its views.
        assertEquals(outros_list.class, services.getClass());
        return services;
    }

    @Test
    public void listButtonOpensItsCards() throws Exception {
        Activity services = openOtherServices();
        services.findViewById(R.id.biblioteca).performClick();
        Intent intent = nextStarted(services);
        assertEquals("biblioteca", intent.getStringExtra("selected"));
        assertEquals("BIBLIOTECA", intent.getStringExtra("title"));

        Activity list = open(intent);
        assertEquals(2, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());

        // The services screen is still the one clicked here, after the list was opened from it.
        click(services, "Voltar");
        assertTrue(services.isFinishing());
    }

    @Test
    public void cardButtonOpensItsNumberedFile() throws Exception {
        Activity services = openOtherServices();
        // Card buttons are found by a string tag, so the tag must stay a String, not an Integer.
        services.getWindow().getDecorView().findViewWithTag("1").performClick();
        Intent intent = nextStarted(services);
        assertEquals(post.class.getName(), intent.getComponent().getClassName());
        assertEquals("OUTROS SERVIÇOS", intent.getStringExtra("title_window"));
        // The image goes as a drawable id; 0 here would mean the extra was missing.
        assertEquals(R.drawable.saude, intent.getIntExtra("image", 0));
        assertEquals("*Atendimento de saúde", new JSONArray(intent.getStringExtra("content")).getString(0));

        Activity card = open(intent);
        assertEquals("SAÚDE", ((TextView) card.findViewById(R.id.title_button)).getText());
        // Three content views are expected, one for each item of the card.
        assertEquals(3, ((ViewGroup) card.findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void aboutOpensAndGoesBackToTheMenu() throws Exception {
        Activity about = openFromMenu(R.id.sobre);
        assertEquals(sobre.class, about.getClass());

        click(about, "Voltar");
        // Unlike the list screens, whose back button finishes them, the about screen starts the
        // main menu.
        assertEquals(MainActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }
}
