/*
 * Button that, outside the layout editor, sets its typeface to the bundled semibold font;
 * isInEditMode skips the font lookup during design preview rendering.
 */
package ru.lorrator.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import ru.lorrator.core.R;

public class ZenvanoButton extends AppCompatButton {

    public ZenvanoButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(context, R.font.gilroy_semibold));
        }
    }
}
