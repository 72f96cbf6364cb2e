package res;

import com.alranix.crushSaga.R;

/**
 * The attributes a themed checkbox reads from its layout and style.
 */
public abstract class AppStyleable {
    public static int[] MaterialCheckBox = R.styleable.MaterialCheckBox;
    public static int MaterialCheckBox_buttonTint = R.styleable.MaterialCheckBox_buttonTint;
    public static int MaterialCheckBox_useMaterialThemeColors = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
