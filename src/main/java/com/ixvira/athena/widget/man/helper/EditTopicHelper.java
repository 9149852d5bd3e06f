/*
 * Drives a topic edit form. bindViews looks up the title, description, tips, duration and price
 * controls, wires their listeners and then prefills them from the topic. Duration and price each
 * offer preset radio buttons plus a custom box; the listeners keep one of the two in effect and
 * remember the last accepted custom value. isValid checks the inputs, and collectTopic writes them
 * back into the same topic, with duration in seconds and price times 100.
 */
package com.ixvira.athena.widget.man.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.listener.ClearButtonWatcher;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.util.ToastUtils;

public class EditTopicHelper implements View.OnClickListener {
    EditText titleEdit, descEdit, durationEdit, tipsEdit, priceEdit;
    ImageView clearTitleButton, clearTipsButton;
    RadioGroup durationGroup, priceGroup;
    TopicDetailData topic;
    Activity activity;
    Button submitButton;
    /**
     * Preset prices; as final fields with constant initializers they can serve as case labels in
     * fillForm.
     */
    final int lowPrice = 50, midPrice = 100, highPrice = 150;
    /**
     * Last custom price and duration accepted by the focus listeners; -1 means none yet.
     */
    int lastPrice = -1, lastDuration = -1;

    final View findView(int id){
        return activity.findViewById(id);
    }

    /*
     * 将自定义价格输入框高亮
     */
    final void highlightPriceInput(){
        priceEdit.setBackgroundResource(R.drawable.round_left_edittext_selected);
        priceEdit.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /*
     * 将自定义价格输入框复位成普通样式并清空内容
     */
    final void resetPriceInput(){
        priceEdit.setText("");
        priceEdit.setBackgroundResource(R.drawable.round_left_edittext_normal);
        priceEdit.setTextColor(activity.getResources().getColor(R.color.font_title));
    }

    /*
     * 将自定义时间输入框高亮
     */
    final void highlightDurationInput(){
        durationEdit.setBackgroundResource(R.drawable.round_middle_edittext_selected);
        durationEdit.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /*
     * 将自定义时间输入框复位成普通样式并清空内容
     */
    final void resetDurationInput(){
        durationEdit.setText("");
        durationEdit.setBackgroundResource(R.drawable.round_middle_edittext_normal);
        durationEdit.setTextColor(activity.getResources().getColor(R.color.font_title));
    }

    /*
     * 去掉当前有焦点的view并隐藏弹出键盘
     */
    final void clearFocusAndHideKeyboard(){
        // Clearing focus from the duration and price boxes fires their focus listeners, which
        // check any text left in them.
        titleEdit.clearFocus();
        descEdit.clearFocus();
        tipsEdit.clearFocus();
        durationEdit.clearFocus();
        priceEdit.clearFocus();
        // peekDecorView gives null when the window has no decor yet; the keyboard is then left as
        // is.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     * 绑定控件事件处理器
     */
    public void bindViews(){
        titleEdit = (EditText)findView(R.id.editText_title);
        descEdit = (EditText)findView(R.id.editText_desc);
        tipsEdit = (EditText)findView(R.id.editText_tips);
        clearTitleButton = (ImageView)findView(R.id.clear_title_btn);
        clearTipsButton = (ImageView)findView(R.id.clear_tips_btn);
        durationGroup = (RadioGroup)findView(R.id.duration);
        priceGroup = (RadioGroup)findView(R.id.price);
        durationEdit = (EditText)findView(R.id.editText_duration);
        priceEdit = (EditText)findView(R.id.editText_price);

        durationEdit.setOnFocusChangeListener(new DurationFocusListener(this));
        priceEdit.setOnFocusChangeListener(new PriceFocusListener(this));
        clearTitleButton.setOnClickListener(this);
        clearTipsButton.setOnClickListener(this);

        TopicInputWatcher watcher = new TopicInputWatcher(this);
        priceEdit.addTextChangedListener(watcher);
        durationEdit.addTextChangedListener(watcher);
        titleEdit.addTextChangedListener(watcher);
        descEdit.addTextChangedListener(watcher);
        tipsEdit.addTextChangedListener(watcher);
        titleEdit.addTextChangedListener(new ClearButtonWatcher(clearTitleButton));
        tipsEdit.addTextChangedListener(new ClearButtonWatcher(clearTipsButton));
        durationGroup.setOnCheckedChangeListener(new DurationCheckListener(this));
        priceGroup.setOnCheckedChangeListener(new PriceCheckListener(this));

        // Runs last so the listeners already see its setText and check calls; checking a preset
        // fires the check listener, which empties the custom box.
        fillForm();
    }

    /*
     * 验证输入数据是否完整
     */
    public boolean isValid() {
        // Returns false at the first failing rule; only an out-of-range custom number shows a
        // toast, and a missing choice fails silently.
        boolean ready = false;
        String title = titleEdit.getText().toString();
        String desc = descEdit.getText().toString();
        String duration = durationEdit.getText().toString();
        String price = priceEdit.getText().toString();

        // Custom text is checked whether or not a preset is checked, so "0" or "181" fails with a
        // toast; with no text, a preset must be checked.
        if(!TextUtils.isEmpty(duration)) {
            int customDur = Integer.valueOf(duration);
            if(customDur > 180 || customDur < 1){
                ToastUtils.showShort(activity, "输入时间要大于0并且不大于180");
                return ready;
            }
        } else {
            if(durationGroup.getCheckedRadioButtonId() < 0){
                return ready;
            }
        }

        // Same rule for price, with the range 1 to 1000.
        if(!TextUtils.isEmpty(price)) {
            int customPrice = Integer.valueOf(price);
            if(customPrice > 1000 || customPrice < 1){
                ToastUtils.showShort(activity, "资费需要大于0并且不大于1000");
                return ready;
            }
        } else {
            if(priceGroup.getCheckedRadioButtonId() < 0){
                return ready;
            }
        }

        // Title and description must be non-empty; tips may stay empty.
        if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            ready = true;
        }

        return ready;
    }

    /*
     * 根据传入对象预填充表单信息
     */
    public void fillForm(){
        // topic is never null once constructed, so this check always passes.
        if(this.topic != null){
            titleEdit.setText(topic.getTitle());  // 标题
            descEdit.setText(topic.getDscpt());  // 描述
            tipsEdit.setText(topic.getTips());  // 温馨提示

            // Stored seconds become whole minutes by integer division. For example, 5400 gives 90,
            // which is not a preset, so 90 goes into the custom box and lastDuration. Both 0 and
            // 30 select the 30-minute preset.
            int duration = topic.getCallDuration() / 60;
            switch(duration) {
                case 30:
                case 0:
                    durationGroup.check(R.id.duration_30);
                    break;
                case 45:
                    durationGroup.check(R.id.duration_45);
                    break;
                case 60:
                    durationGroup.check(R.id.duration_60);
                    break;
                default:
                    durationEdit.setText(String.valueOf(duration));  // 初始化时间
                    this.lastDuration = duration;
                    highlightDurationInput();
            }

            // Stored price is divided by 100 with truncation: 12000 gives 120 for the custom box,
            // while 5000 or 0 selects the 50 preset.
            int price = topic.getPrice() / 100;
            switch(price){
                case lowPrice:
                case 0:
                    priceGroup.check(R.id.price_50);
                    break;
                case midPrice:
                    priceGroup.check(R.id.price_100);
                    break;
                case highPrice:
                    priceGroup.check(R.id.price_150);
                    break;
                default:
                    priceEdit.setText(String.valueOf(price));
                    this.lastPrice = price;
                    highlightPriceInput();
            }
        }
    }

    /*
     * 从各个控件中收集数据返回一个对象
     */
    public TopicDetailData collectTopic(){
        // Writes into the topic held since construction and returns that same object.
        topic.setTitle(titleEdit.getText().toString());  // 标题
        topic.setDscpt(descEdit.getText().toString());  // 描述
        topic.setTips(tipsEdit.getText().toString());  // 温馨提示

        int duration, price;
        // Preset minutes become seconds, so 45 gives 2700; with no preset checked, duration starts
        // at 60.
        switch(durationGroup.getCheckedRadioButtonId()){
            case R.id.duration_30:
                duration = 30 * 60;
                break;
            case R.id.duration_45:
                duration = 45 * 60;
                break;
            case R.id.duration_60:
                duration = 60 * 60;
                break;
            default:
                duration = 60;
        }

        String durationInput = durationEdit.getText().toString();
        // Custom text overrides the preset, so "90" gives 5400 seconds.
        if(!TextUtils.isEmpty(durationInput)) {
            duration = Integer.valueOf(durationInput) * 60;
        }

        topic.setCallDuration(duration);  // 时间时长

        switch(priceGroup.getCheckedRadioButtonId()){
            case R.id.price_50:
                price = lowPrice;
                break;
            case R.id.price_100:
                price = midPrice;
                break;
            case R.id.price_150:
                price = highPrice;
                break;
            default:
                price = 1;
        }
        String priceInput = priceEdit.getText().toString();
        // Custom text overrides the preset price. The stored value is times 100, so "120" gives
        // 12000, which fillForm divides back.
        if(!TextUtils.isEmpty(priceInput)){
            price = Integer.valueOf(priceInput);
        }
        topic.setPrice(price * 100);  // 单价
        return topic;
    }

    /**
     * Looks up no views, so bindViews has to follow. A null topic is replaced by a new
     * TopicDetailData, so later methods always have one to write into.
     */
    public EditTopicHelper(Activity a, TopicDetailData t, Button button){
        activity = a;
        topic = t == null ? new TopicDetailData() : t;
        submitButton = button;
    }

    @Override
    public void onClick(View v) {
        // Only the two clear buttons are handled, each emptying its own field in place; any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.clear_title_btn:
                titleEdit.getText().clear();
                break;
            case R.id.clear_tips_btn:
                tipsEdit.getText().clear();
                break;
        }
    }

}
