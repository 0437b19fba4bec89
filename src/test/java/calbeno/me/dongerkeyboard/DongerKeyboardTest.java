package calbeno.me.dongerkeyboard;

import static org.junit.Assert.assertEquals;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DongerKeyboardTest {

    private DongerKeyboard service;
    private KeyboardView keyboardView;
    private EditText editText;

    @Before
    public void bindEditor() {
        // setupService builds the service and runs its onCreate before anything else here touches
        // it.
        service = Robolectric.setupService(DongerKeyboard.class);
        keyboardView = (KeyboardView) service.onCreateInputView();
        // The service is the EditText's context; the next statement passes the EditText's input
        // connection through the InputMethod interface, so commits from onText and onKey land in
        // editText.
        editText = new EditText(service);
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(
                editText.onCreateInputConnection(new EditorInfo()), new EditorInfo());
    }

    /**
     * The first key's text serves as the layout's signature, so no face string is written into the
     * test; this throws if the layout has no keys or the first key has no text.
     */
    private String face(int layout) {
        return new Keyboard(service, layout).getKeys().get(0).text.toString();
    }

    /**
     * Equality with face(x) means layout x is the one attached to the view right now.
     */
    private String shownFace() {
        return keyboardView.getKeyboard().getKeys().get(0).text.toString();
    }

    /**
     * Throws if nothing has been logged under the tag yet, since get(-1) is out of range on an
     * empty list.
     */
    private String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void typesFacesAndDeletesThemWhole() {
        String lenny = face(R.xml.keyboard_lenny);
        // The lenny layout is the one shown straight after binding.
        assertEquals(lenny, shownFace());
        service.onText(lenny);
        service.onText(lenny);
        // Each committed face is followed by a space, so two faces give "F F ".
        assertEquals(lenny + " " + lenny + " ", editText.getText().toString());
        assertEquals("input Bundle[{key=" + lenny + "}]", lastEvent());

        // One delete removes the last face and its trailing space together, leaving "F ".
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals(lenny + " ", editText.getText().toString());
        assertEquals("input Bundle[{key=delete}]", lastEvent());

        // A selection is deleted and the history dropped, so the next delete takes one character.
        editText.selectAll();
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("", editText.getText().toString());
        editText.setText("ab");
        editText.setSelection(2);
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("a", editText.getText().toString());

        // Once the cursor has moved off a typed face, backspace takes one character again.
        service.onText(lenny);
        // With the text "aF ", where F has n characters, this puts the cursor at n+1, between the
        // face's last character and the space, so the delete removes only that character.
        editText.setSelection(editText.length() - 1);
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("a" + lenny.substring(0, lenny.length() - 1) + " ", editText.getText().toString());
    }

    @Test
    public void modeKeysAndSwipesSwitchLayouts() {
        String lenny = face(R.xml.keyboard_lenny);
        String dongers = face(R.xml.keyboard_dongers);
        String tableflip = face(R.xml.keyboard_tableflip);
        // Mode texts switch layouts and commit nothing, which the empty-text check below confirms.
        service.onText("mode:dongers");
        assertEquals(dongers, shownFace());
        service.onText("mode:unknown");
        assertEquals(dongers, shownFace());
        service.onText("mode:tableflip");
        assertEquals(tableflip, shownFace());
        service.onText("mode:lenny");
        assertEquals(lenny, shownFace());
        assertEquals("", editText.getText().toString());

        // Swiping left cycles lenny, tableflip, dongers and back to lenny; swiping right runs the
        // same ring the other way.
        String[] left = {tableflip, dongers, lenny};
        for (String expected : left) {
            service.swipeLeft();
            assertEquals(expected, shownFace());
        }
        String[] right = {dongers, tableflip, lenny};
        for (String expected : right) {
            service.swipeRight();
            assertEquals(expected, shownFace());
        }

        // The swipe moves to tableflip, and hiding the window resets the view to lenny.
        service.swipeLeft();
        service.onWindowHidden();
        assertEquals(lenny, shownFace());
    }

    @Test
    public void pickerKeyAsksForThePicker() {
        // Only the logged event is checked; no change to the editor is asserted for this key.
        service.onKey(-420, null);
        assertEquals("input Bundle[{key=input method picker}]", lastEvent());
    }
}
