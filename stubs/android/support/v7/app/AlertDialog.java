// Stand-in for the Android support library's v7 AlertDialog (not served by any registry here):
// hands on to the framework's android.app.AlertDialog and its Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Unlike the library's AlertDialog, which is a Dialog subclass with AppCompat styling, this stub
 * is not a Dialog: it wraps the framework dialog and offers only the calls below.
 */
public class AlertDialog implements DialogInterface {
    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    private final android.app.AlertDialog m_Dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        m_Dialog = dialog;
    }

    public void setTitle(CharSequence title) {
        m_Dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        m_Dialog.setMessage(message);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        m_Dialog.setButton(whichButton, text, listener);
    }

    public void show() {
        m_Dialog.show();
    }

    @Override
    public void cancel() {
        m_Dialog.cancel();
    }

    @Override
    public void dismiss() {
        m_Dialog.dismiss();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder m_Builder;

        public Builder(Context context) {
            m_Builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            m_Builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            m_Builder.setMessage(message);
            return this;
        }

        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            m_Builder.setMultiChoiceItems(itemsId, checkedItems, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            m_Builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            m_Builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            m_Builder.setNegativeButton(textId, listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(m_Builder.create());
        }
    }
}
