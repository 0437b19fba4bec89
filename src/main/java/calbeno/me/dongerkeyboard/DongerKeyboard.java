/*
 * An input method that shows one of three emoticon layouts and types each tapped emoticon followed
 * by a space. The layout changes through keys whose text starts with "mode:", through left and
 * right swipes that cycle all three, and by resetting to "lenny" when the window hides. The shown
 * keyboard and currentLayout are always changed together, and swipes read currentLayout to pick
 * the next layout. Backspace uses the history of typed emoticons to delete one whole emoticon per
 * press. onCreateInputView creates every field, so it must run before any key or swipe callback,
 * and typed text and handled keys are logged to Firebase Analytics.
 */
package calbeno.me.dongerkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class DongerKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {


    private KeyboardView kv;
    private Keyboard tableFlipKeyboard;
    private Keyboard lennyKeyboard;
    private Keyboard dongersKeyboard;

    /**
     * Name of the layout now on kv: "lenny", "dongers" or "tableflip", the only strings the switch
     * statements match.
     */
    private String currentLayout;

    /**
     * Every donger committed since the last selection delete or cursor move, each with its space, newest
     * last. Backspace pops from the end, so it removes one whole donger at a time.
     */
    private ArrayList<CharSequence> enteredCharSequences;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateInputView() {
        // The history starts empty each time the input view is created.
        enteredCharSequences = new ArrayList<CharSequence>();

        kv = (KeyboardView) getLayoutInflater().inflate(R.layout.standard_theme, null);



        lennyKeyboard = new Keyboard(this, R.xml.keyboard_lenny);
        dongersKeyboard = new Keyboard(this, R.xml.keyboard_dongers);
        tableFlipKeyboard = new Keyboard(this, R.xml.keyboard_tableflip);

        kv.setKeyboard(lennyKeyboard);
        currentLayout = "lenny";
        kv.setOnKeyboardActionListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        return kv;
    }

    @Override
    public void onWindowShown() {

    }

    @Override
    public void onWindowHidden(){
        kv.setKeyboard(lennyKeyboard);
        currentLayout = "lenny";
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // Read once, before the switch, so the selection is seen as it was when the key was
        // pressed.
        CharSequence selectedText = ic.getSelectedText(0);
        // Codes other than the two handled below add nothing here, so their "input" event is
        // logged with an empty bundle.
        Bundle bundle = new Bundle();

        switch(primaryCode) {
            case -420:
                // Code -420 opens the system dialog for picking another input method.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showInputMethodPicker();
                bundle.putString("key", "input method picker");
                break;
            case Keyboard.KEYCODE_DELETE:
                // Committing "" over a non-empty selection deletes it. The history is then
                // dropped, since its entries may no longer sit just before the cursor. So is a
                // history whose last donger no longer sits there, as after a move or a new field.
                if (enteredCharSequences.size() > 0 && !enteredCharSequences.get(enteredCharSequences.size() - 1).toString()
                        .equals(String.valueOf(ic.getTextBeforeCursor(enteredCharSequences.get(enteredCharSequences.size() - 1).length(), 0)))) {
                    enteredCharSequences.clear();
                }
                // Only a selection of length 1 or more counts; an empty selection falls through to
                // the history.
                if (selectedText != null && selectedText.toString().length() > 0) {
                    getCurrentInputConnection().commitText("", 1);
                    enteredCharSequences.clear();
                }
                else if (enteredCharSequences.size() > 0) {
                    // Remove the whole last entered donger at once
                    CharSequence lastDonger = enteredCharSequences.get(enteredCharSequences.size() - 1);
                    // Deletes as many chars before the cursor as the entry holds, space included;
                    // for example, an entry "abc " removes 4 chars.
                    getCurrentInputConnection().deleteSurroundingText(lastDonger.length(), 0);
                    enteredCharSequences.remove((enteredCharSequences.size() - 1));
                }
                else {
                    // With no history left, it behaves like a plain backspace and removes one
                    // char.
                    getCurrentInputConnection().deleteSurroundingText(1, 0);
                }
                bundle.putString("key", "delete");
                break;
            default:
                break;
        }
        mFirebaseAnalytics.logEvent("input", bundle);
    }

    @Override
    public void onText(CharSequence text) {
        if (text.toString().startsWith("mode:")) {
            // The layout name is the part after the first colon, so "mode:dongers" gives
            // "dongers"; a name matching none of the three leaves the layout as it was.
            String keyboardLayout = text.toString().split(":")[1];
            if (keyboardLayout.equals("lenny")) {
                kv.setKeyboard(lennyKeyboard);
                currentLayout = "lenny";
            }
            if (keyboardLayout.equals("dongers")) {
                kv.setKeyboard(dongersKeyboard);
                currentLayout = "dongers";
            }
            if (keyboardLayout.equals("tableflip")) {
                kv.setKeyboard(tableFlipKeyboard);
                currentLayout = "tableflip";
            }
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("key", text.toString());

            // The space is stored with the emoticon, so "abc" becomes the 4-char entry "abc ", and
            // one backspace removes both.
            CharSequence textWithSpace = text.toString() + " ";
            // Recorded before committing, so the history's last entry matches the text just before
            // the cursor.
            enteredCharSequences.add(textWithSpace);
            getCurrentInputConnection().commitText(textWithSpace, 1);

            mFirebaseAnalytics.logEvent("input", bundle);
        }
    }

    /**
     * Cycles lenny, tableflip, dongers and back to lenny; swipeRight walks the same cycle the
     * other way.
     */
    @Override
    public void swipeLeft() {
        switch (currentLayout) {
            case "lenny":
                kv.setKeyboard(tableFlipKeyboard);
                currentLayout = "tableflip";
                break;
            case "tableflip":
                kv.setKeyboard(dongersKeyboard);
                currentLayout = "dongers";
                break;
            case "dongers":
                kv.setKeyboard(lennyKeyboard);
                currentLayout = "lenny";
                break;
            default:
                break;
        }
    }

    @Override
    public void swipeRight() {
        switch (currentLayout) {
            case "lenny":
                kv.setKeyboard(dongersKeyboard);
                currentLayout = "dongers";
                break;
            case "tableflip":
                kv.setKeyboard(lennyKeyboard);
                currentLayout = "lenny";
                break;
            case "dongers":
                kv.setKeyboard(tableFlipKeyboard);
                currentLayout = "tableflip";
                break;
            default:
                break;
        }
    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

}
