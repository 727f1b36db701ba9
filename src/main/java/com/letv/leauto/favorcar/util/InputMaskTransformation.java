package com.letv.leauto.favorcar.util;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows the typed plate, engine and frame numbers masked; getText() keeps what was typed.
 */
public class InputMaskTransformation extends PasswordTransformationMethod {
}
