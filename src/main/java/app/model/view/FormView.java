/*
 * Contract between a form screen's logic and its views. It hands out title, subtitle, hint and
 * label text views, twenty EditText inputs named by ordinal, a button row and four further
 * LinearLayout rows, plus two Context getters and getText. Its actions clear errors, reset fields
 * and show progress.
 */
package app.model.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface FormView {
    TextView getTitleView();
    TextView getSubtitleView();

    LinearLayout getButtonRow();

    TextView getHintView();
    TextView getLabelView();

    /**
     * Input getters are declared out of ordinal order, so match inputs by name, not by position.
     */
    EditText getSeventhInput();
    EditText getEighteenthInput();
    EditText getNinthInput();

    EditText getEleventhInput();
    EditText getEighthInput();
    EditText getFifthInput();

    EditText getFirstInput();
    EditText getFourteenthInput();
    EditText getThirteenthInput();
    EditText getSeventeenthInput();
    EditText getFourthInput();

    EditText getSixteenthInput();
    EditText getThirdInput();
    EditText getTwentiethInput();
    EditText getTwelfthInput();
    EditText getFifteenthInput();

    EditText getTenthInput();
    EditText getSecondInput();
    EditText getSixthInput();
    void clearErrors();

    EditText getNineteenthInput();

    void showProgress();

    Context getContext();

    void resetFields();

    String getText();

    LinearLayout getFifthRow();
    LinearLayout getFourthRow();
    LinearLayout getThirdRow();
    LinearLayout getSecondRow();

    Context getHostContext();
}
