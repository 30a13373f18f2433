/*
 * A dialog button handler that applies typed text to the preview. Empty input puts an error on the
 * field and reopens the text dialog through AddtextActivity.showTextDialogFor. Any other text
 * becomes both the preview text and defaultText.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.AddtextActivity;

public class TextInputClickListener implements DialogInterface.OnClickListener {
    public final AddtextActivity activity;

    public TextInputClickListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = this.activity.textInput.getText().toString();
        if (text.equals("")) {
            this.activity.textInput.setError("* Text Required");
            AddtextActivity.showTextDialogFor(this.activity);
            return;
        }
        this.activity.previewText.setText(text);
        this.activity.defaultText = text;
    }
}
