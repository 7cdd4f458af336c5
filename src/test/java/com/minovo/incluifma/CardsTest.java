/*
 * Checks, under Robolectric, that a category button on the main menu starts a list screen for the
 * category named in the intent. It also checks that a list row starts a card screen that builds
 * views from a list of content strings, and that bad input leaves both screens open but empty.
 * Each test chains the static helpers from MainMenuTest. open builds and sets up the activity an
 * intent names, and nextStarted takes the intent the previous screen started, so steps must run in
 * order. Preferences written before a screen opens, such as font size, are in place when that
 * screen is built.
 */
package com.minovo.incluifma;

import static com.minovo.incluifma.MainMenuTest.click;
import static com.minovo.incluifma.MainMenuTest.nextStarted;
import static com.minovo.incluifma.MainMenuTest.nextStartedWithOptions;
import static com.minovo.incluifma.MainMenuTest.open;
import static com.minovo.incluifma.MainMenuTest.openMenu;
import static com.minovo.incluifma.MainMenuTest.preferences;
import static com.minovo.incluifma.MainMenuTest.sharedElements;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Category lists and cards: jobs 4 and 5. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /** Opens the screen that a main menu button starts. */
    static Activity openFromMenu(int button) throws Exception {
        // The menu must be fully set up before the click so the button exists; the started intent
        // is then taken from the menu's queue, so it cannot be read again.
        Activity menu = openMenu();
        menu.findViewById(button).performClick();
        return open(nextStarted(menu));
    }

    /**
     * Builds the row straight from the adapter with no recycled view, so a row can be checked and
     * clicked even if the ListView never laid it out; performClick on it fires only listeners the
     * adapter set on that view.
     */
    static View row(Activity list, int position) {
        ListView rows = list.findViewById(R.id.list);
        return rows.getAdapter().getView(position, null, rows);
    }

    @Test
    public void categoryButtonOpensItsCards() throws Exception {
        Activity menu = openMenu();
        menu.findViewById(R.id.atendimento).performClick();
        // The menu is expected to hand the list both the data key and the title to show.
        Intent intent = nextStarted(menu);
        assertEquals("atendimento", intent.getStringExtra("selected"));
        assertEquals("ATENDIMENTO ESPECIALIZADO", intent.getStringExtra("title"));

        Activity list = open(intent);
        assertEquals("ATENDIMENTO ESPECIALIZADO", ((TextView) list.findViewById(R.id.title)).getText());
        // This category shows its intro text with a non-zero height, while the other category
        // checked further down gets height 0, so the list hides that text per category.
        assertNotEquals(0, list.findViewById(R.id.text).getLayoutParams().height);
        ListAdapter cards = ((ListView) list.findViewById(R.id.list)).getAdapter();
        assertEquals(2, cards.getCount());
        View first = row(list, 0);
        assertEquals("APOIO PEDAGÓGICO", ((TextView) first.findViewById(R.id.title_button)).getText());
        // The row's tag is expected to be the drawable id of the card's image.
        assertEquals(R.drawable.apoio, first.getTag());
        assertTrue(((ImageView) first.findViewById(R.id.lottie)).getDrawable() != null);

        // click fails unless exactly one view shows this text, so a second "Voltar" would break
        // the test.
        click(list, "Voltar");
        assertTrue(list.isFinishing());

        Activity other = openFromMenu(R.id.assistencia);
        assertEquals(0, other.findViewById(R.id.text).getLayoutParams().height);
    }

    @Test
    public void cardDrawsEachKindOfContent() throws Exception {
        // Stored before the screens open; with size 4 the plain card text is then expected at
        // 14sp.
        preferences().edit().putInt("font_size", 4).apply();
        Activity list = openFromMenu(R.id.atendimento);

        row(list, 0).performClick();
        // The row click passes activity options, so the intent is read with its options to get the
        // shared element names.
        ShadowActivity.IntentForResult started = nextStartedWithOptions(list);
        assertEquals(Arrays.asList("block", "image", "title"), sharedElements(started));
        Activity card = open(started.intent);
        assertEquals("APOIO PEDAGÓGICO", ((TextView) card.findViewById(R.id.title_button)).getText());
        assertEquals("ATENDIMENTO ESPECIALIZADO", ((TextView) card.findViewById(R.id.title)).getText());
        ViewGroup content = card.findViewById(R.id.content);
        // One child per content item here: bold heading, plain text, image and link button.
        assertEquals(4, content.getChildCount());

        // Text items are wrapped in a ViewGroup, so each TextView is the first child of its
        // wrapper.
        TextView bold = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("O que é", bold.getText());
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), bold.getTypeface());
        TextView plain = (TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertNotEquals(Typeface.defaultFromStyle(Typeface.BOLD), plain.getTypeface());
        // The expected size is 14sp converted with the card's own display metrics, within a
        // tolerance of 0.01 pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                card.getResources().getDisplayMetrics()), plain.getTextSize(), 0.01f);
        assertTrue(((ImageView) content.getChildAt(2)).getDrawable() != null);
        Button link = (Button) content.getChildAt(3);
        assertEquals("ACESSE AQUI", link.getText());
        // The link button is expected to start an ACTION_VIEW intent carrying the address as its
        // data.
        link.performClick();
        Intent browser = nextStarted(card);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.gov.br/mec/pt-br", browser.getDataString());

        row(list, 1).performClick();
        // In the second card, the third content child is a WebView that shows an HTML table.
        Activity table = open(nextStarted(list));
        ViewGroup tableContent = table.findViewById(R.id.content);
        WebView html = (WebView) tableContent.getChildAt(2);
        // The page starts with the color's '#' and must reach the WebView whole.
        String page = org.robolectric.Shadows.shadowOf(html).getLastLoadDataWithBaseURL().data;
        // Checks both ends so a page cut short anywhere, such as at the '#', fails.
        assertTrue(page.startsWith("<style> table { color:#") && page.endsWith("</table>"));

        click(table, "Voltar");
        assertTrue(table.isFinishing());
    }

    @Test
    public void badAssetsLeaveTheScreensOpen() throws Exception {
        // The category "nada" has no data; the list is then expected to set no adapter at all
        // rather than an empty one, and the screen must still open.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), list.class)
                .putExtra("selected", "nada").putExtra("title", "NADA");
        Activity empty = open(missing);
        assertNull(((ListView) empty.findViewById(R.id.list)).getAdapter());

        // The content array lacks its closing bracket, so it cannot be parsed as JSON.
        Intent broken = new Intent(RuntimeEnvironment.getApplication(), post.class)
                .putExtra("title", "CARTÃO").putExtra("title_window", "lista")
                .putExtra("content", "[\"*Título\", \"texto\"");
        Activity card = open(broken);
        assertEquals("CARTÃO", ((TextView) card.findViewById(R.id.title_button)).getText());
        // The window title "lista" is shown upper-cased.
        assertEquals("LISTA", ((TextView) card.findViewById(R.id.title)).getText());
        // No image extra is given, yet the animation view must still hold a drawable, while the
        // content stays empty.
        assertTrue(((ImageView) card.findViewById(R.id.lottie)).getDrawable() != null);
        assertEquals(0, ((LinearLayout) card.findViewById(R.id.content)).getChildCount());
    }
}
