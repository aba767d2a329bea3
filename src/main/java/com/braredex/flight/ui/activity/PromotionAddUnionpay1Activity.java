/*
 * Collects the cardholder name, card number and bank for a new bank card, then shows a
 * confirmation dialog and passes the three values to PromotionAddUnionpay2Activity through its
 * createIntent. The Next button stays disabled until the name is non-empty, the card number has at
 * least 10 characters and a bank is given. The bank is either picked in a list dialog or typed
 * after choosing the list's last entry. The same enable rule is evaluated in a text watcher and in
 * the bank-list callback, because picking from the list changes only a TextView that no watcher
 * observes. An ExtraInfo event finishes the screen.
 */
package com.braredex.flight.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.ExtraInfo;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.Subscribe;

public class PromotionAddUnionpay1Activity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_promotion_add_unionpay1)
    LinearLayout activityPromotionAddUnionpay1;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_card_bank)
    EditText mEtCardBank;
    @BindView(R.id.iv_card_bank)
    ImageView mIvCardBank;
    @BindView(R.id.tv_card_bank)
    TextView mTvCardBank;
    /**
     * Index of the last bank picked in the list dialog, kept so the dialog reopens with that entry
     * preselected; it starts at 0, the first entry.
     */
    final int[] selectedBankIndex = new int[]{0};

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        // Starts disabled; only the watcher below or the bank dialog callback can turn it on.
        next.setEnabled(false);
        // One watcher is shared by the three edit fields; it ignores which field changed and
        // re-evaluates the whole Next condition after every edit.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Either the typed bank field or the picked bank label satisfies the bank
                // requirement. Length is counted in characters, so a 9-character number keeps Next
                // disabled and a 10-character one enables it.
                next.setEnabled(!TextUtils.isEmpty(name.getText()) && !TextUtils.isEmpty(cardNum.getText())
                        && cardNum.getText().length() >= 10 && (mEtCardBank.getText().toString().length() >
                        0 || mTvCardBank.getText().toString().length() > 0));

            }
        };
        name.addTextChangedListener(tw);
        cardNum.addTextChangedListener(tw);
        // mTvCardBank gets no watcher because only code sets it, so the dialog callback repeats
        // the check itself.
        mEtCardBank.addTextChangedListener(tw);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.add_bank_card);
    }

    /**
     * Finishes this screen when an ExtraInfo event arrives, such as the one the next step posts
     * after a card is added.
     */
    @Subscribe
    public void addWithDrawWaySuccess(ExtraInfo event) {
        finish();
    }

    @OnClick({R.id.next,R.id.iv_card_bank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card_bank:
                // The last entry stands for a bank not in the list; choosing it reveals the
                // free-text bank field instead of the label.
                final String []bankNames = new String[]{
                        "交通银行", "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "招商银行", "中国民生银行",
                        "中国邮政储蓄银行", "中信银行", "中国光大银行", "浦发银行", "兴业银行", "广发银行", "平安银行", "北京银行","其他银行"
                };

                AlertDialog.Builder bankNameDialogBuilder =
                        new AlertDialog.Builder(context)
                                .setTitle("请选择开户行")
                                .setIcon(ContextCompat.getDrawable(context,R.drawable.ic_back_bold))
                                .setSingleChoiceItems(bankNames, selectedBankIndex[0], new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stores the choice before dismissing, so the next opening
                                        // of the dialog preselects it.
                                        selectedBankIndex[0] = which;
                                        dialog.dismiss();
                                        // Only one of the two bank views is visible at a time, and
                                        // the hidden one is emptied, so the lookup in the Next
                                        // branch sees at most one bank value.
                                        if(which == bankNames.length - 1){
                                            mEtCardBank.setVisibility(View.VISIBLE);
                                            mEtCardBank.requestFocus();
                                            mTvCardBank.setText("");
                                            mTvCardBank.setVisibility(View.GONE);
                                        }else{
                                            mEtCardBank.setText("");
                                            mEtCardBank.setVisibility(View.GONE);
                                            mTvCardBank.setVisibility(View.VISIBLE);
                                            mTvCardBank.setText(bankNames[which]);
                                        }

                                        // Repeats the watcher's rule because setting mTvCardBank
                                        // fires no watcher. mEtCardBank.setText("") above does
                                        // fire it, but at that moment the label still holds the
                                        // previous bank.
                                        next.setEnabled(!TextUtils.isEmpty(name.getText()) && !TextUtils.isEmpty(cardNum.getText())
                                                && cardNum.getText().length() >= 10 && (mEtCardBank.getText().toString().length() >
                                                0 || mTvCardBank.getText().toString().length() > 0));
                                    }
                                }).setCancelable(true)
                                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                bankNameDialogBuilder.show();
                break;

            case R.id.next:
                // Prefers the picked label and falls back to the typed bank only when the label is
                // empty, which is the case after choosing the last entry.
                final String cardBank = TextUtils.isEmpty(mTvCardBank.getText().toString()) ? mEtCardBank.getText().toString() : mTvCardBank.getText().toString();
                final String cardNumber = cardNum.getText().toString();
                //每4位加一个空格
                char[] ch = cardNumber.toCharArray();
                StringBuffer cardNumberBuffer = new StringBuffer();
                // Puts a space before every fourth character starting at index 0, so "1234567890"
                // becomes " 1234 5678 90"; trim removes the leading space when the number is
                // displayed.
                for(int i=0;i<ch.length;i++){
                    if (i % 4 == 0) {
                        cardNumberBuffer.append(" ");
                    }
                    cardNumberBuffer.append(ch[i]);
                }
                View confirmView = View.inflate(context, R.layout.item_confirm_bankcard_dialog, null);

                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setView(confirmView)
                        .setCancelable(true).create();
                // Shows the spaced number for display only; the unspaced cardNumber is what gets
                // passed on.
                TextView cardNo = (TextView) confirmView.findViewById(R.id.return_flight_stop_tag);
                cardNo.setText(cardNumberBuffer.toString().trim());
                // Tapping this view confirms: it dismisses the dialog and starts the second step
                // with the raw name, card number and bank. Cancelling the dialog leaves the form
                // unchanged.
                confirmView.findViewById(R.id.loading1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(PromotionAddUnionpay2Activity.createIntent(PromotionAddUnionpay1Activity.this, name.getText().toString(), cardNumber, cardBank));
                    }
                });

                dialog.show();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_unionpay1);
    }
}
