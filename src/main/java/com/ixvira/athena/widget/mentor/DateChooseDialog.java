/*
 * Lets the user pick an appointment date and a half-hour time on two wheels, in an activity pinned
 * full-width to the bottom of the screen. onCreate inflates the layout and binds the views, then
 * initData fills the date wheel with the next fifteen days and the time wheel with fixed slots.
 * Both wheels share one change listener, and updateSelection records the chosen strings and tells
 * the wheel's adapter which row to highlight. Confirm returns the two strings to the caller, and
 * cancel closes without setting a result.
 */
package com.ixvira.athena.widget.mentor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.views.wheel.OnWheelChangedListener;
import com.ixvira.athena.views.wheel.WheelView;
import com.ixvira.athena.views.wheel.adapter.ArrayWheelAdapter;

import java.util.Calendar;

/**
 * 预约导师时间选择
 */
public class DateChooseDialog extends Activity implements View.OnClickListener {

    /**
     * Number of bookable days; it sizes dateSlots and bounds the loop in initData.
     */
    final int dayCount=15;// 可预约时间

    /**
     * Half-hour slots from 08:00 to 23:30, shown on the time wheel as they are; index 0 is the
     * default choice.
     */
    String [] timeSlots={"08:00","08:30","09:00","09:30","10:00","10:30","11:00","11:30"
            ,"12:00","12:30","13:00","13:30","14:00","14:30","15:00","15:30","16:00","16:30"
            ,"17:00","17:30","18:00","18:30","19:00","19:30","20:00","20:30","21:00","21:30"
            ,"22:00","22:30","23:00","23:30",};
    String [] dateSlots=new String[dayCount];


    OnWheelChangedListener wheelListener= new DateWheelListener(this);

    private WheelView dateWheel;
    private WheelView timeWheel;

    /**
     * Current wheel choices; initData sets both to slot 0, so confirming without scrolling still
     * returns the top date and time.
     */
    private String chosenDate;
    private String chosenTime;

    TextView mentorTimeView;
    Button cancelButton;
    Button confirmButton;


    private void initData() {
        // The optional "mentor_time" extra is shown as a hint; without it the line is removed from
        // the layout (GONE) instead of being left blank.
        String mentorTime=this.getIntent().getStringExtra("mentor_time");
        if(!TextUtils.isEmpty(mentorTime)){
            mentorTimeView.setText("导师时间："+mentorTime);
        }else{
            mentorTimeView.setVisibility(View.GONE);
        }

        Calendar cal=Calendar.getInstance();
        dateSlots=new String[dayCount];
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and it is read once for today
        // before the calendar moves.
        int weekDay=cal.get(Calendar.DAY_OF_WEEK);
        for(int i=0;i<dayCount;++i){
            // The calendar advances one day before formatting, so the first slot is tomorrow, not
            // today; Calendar is lenient, so a day past month end rolls into the next month (31
            // January + 1 becomes 1 February).
            cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)+1);
            // Each slot is the yyyy-MM-dd date followed by a label such as "(本周四)", and this whole
            // string is what comes back as choose_date.
            dateSlots[i]=FormatUtil.formatDate(cal.getTime(),"yyyy-MM-dd")+this.formatDateLabel(weekDay, i);
        }
        this.setupWheel(dateWheel, dateSlots);
        this.setupWheel(timeWheel, timeSlots);
        chosenTime=timeSlots[0];
        chosenDate=dateSlots[0];
    }

    /**
     * Any wheel other than timeWheel is treated as the date wheel. The cast holds because
     * setupWheel gives both wheels a MyWheelAdapter, and setting the index restyles the
     * highlighted row.
     */
    final void updateSelection(WheelView wheel, int index) {
        if(wheel==timeWheel){
            chosenTime=timeSlots[index];
        }else{
            chosenDate=dateSlots[index];
        }
        ((MyWheelAdapter)wheel.getViewAdapter()).setSelectedIndex(index);
    }

    /**
     * Both wheels get the same listener instance and the same look, with five rows visible.
     */
    private void setupWheel(WheelView wheel, String [] slots) {
        wheel.setViewAdapter(new MyWheelAdapter<String>(this, slots));
        wheel.addChangingListener(wheelListener);
        wheel.setShadowColor(0xAAAAAA,0xAAAAAA,0xAAAAAA);
        wheel.setWheelBackground(R.color.bg_wheelview);
        wheel.setWheelForeground(R.drawable.select_dialog_time);
        wheel.setVisibleItems(5);
    }

    public String [] weekdayNames={"周日","周一","周二","周三","周四","周五","周六"};

    /**
     * prefixWeek counts days from the Sunday before this week to the slot, so this week runs from
     * Monday (1) to Sunday (7). Values above 14 get "再下", 8 to 14 get "下", and up to 7 get "本".
     */
    private String dayLabel(int prefixWeek, int weekDayIndex){
        String prefix="本";
        if(prefixWeek>14){
            prefix="再下";
        }else if(prefixWeek>7){
            prefix="下";
        }
        return prefix+weekdayNames[weekDayIndex];
    }

    /**
     * weekDay is 1-based for today while weekdayNames is 0-based, so (weekDay+days)%7 indexes the
     * slot's own day, which is days+1 after today. Example: today is Wednesday (4) and days is 4,
     * giving index 1, "周一"; the sum 8 gives the prefix "下", so next Monday is labelled "(下周一)".
     */
    public String formatDateLabel(int weekDay, int days){
        return "("+dayLabel(weekDay+days,(weekDay+days)%7)+")";
    }

    private void bindViews() {
        cancelButton=(Button)this.findViewById(R.id.button_cancel);
        confirmButton=(Button)this.findViewById(R.id.button_confirm);

        dateWheel=(WheelView)this.findViewById(R.id.wheel_date);
        timeWheel=(WheelView)this.findViewById(R.id.wheel_time);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mentorTimeView=(TextView)findViewById(R.id.pb_mentor_time);
    }


    /**
     * Wheel adapter that draws the row at selectedIndex larger and in blue; selectedIndex starts
     * at 0, matching the initial chosenDate and chosenTime.
     */
    public static class MyWheelAdapter<T> extends ArrayWheelAdapter {
        Context context3;
        int selectedIndex;
        public MyWheelAdapter(Context context, T[] items) {
            super(context, items);
            context3=context;
        }

        @Override
        public View getItemView(int index,View itemView, ViewGroup parent){
            // Indices outside the item range get null instead of a view.
            if (index >= 0 && index < getItemsCount()) {
                // A recycled row is reused when one is passed in; a new one is inflated only when
                // none is given.
                if (itemView == null) {
                    itemView = inflater.inflate(R.layout.view_wheel_item, parent, false);
                }
                TextView textView = (TextView) itemView.findViewById(R.id.wheel_item);
                if (textView != null) {
                    CharSequence text = getItemText(index);
                    if (text == null) {
                        text = "";
                    }
                    textView.setText(text);

                    // Every row sets both colour and size, because a recycled view may still carry
                    // the highlighted style.
                    if (index != selectedIndex) {
                        textView.setTextColor(context3.getResources().getColor(R.color.my_light_black));
                        textView.setTextSize(15f);
                    } else {
                        textView.setTextColor(context3.getResources().getColor(R.color.my_text_blue));
                        textView.setTextSize(20f);
                    }
                }
                return itemView;
            }
            return null;
        }

        public void setSelectedIndex(int index){
            this.selectedIndex=index;
            // Redraws the rows so the highlight moves to the new index.
            notifyDataChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel finishes without setting a result.
            case R.id.button_cancel:
                this.finish();
                break;
            case R.id.button_confirm:
                Intent intent=new Intent();
                intent.putExtra("choose_date",chosenDate);
                intent.putExtra("choose_time",chosenTime);
                // Only confirm returns extras, and it returns both strings under
                // UserConstant.ACTIVITY_RES_CHOOSE_DATE.
                setResult(UserConstant.ACTIVITY_RES_CHOOSE_DATE,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_date_choose_dialog);
        Window win = this.getWindow();
        // Bottom gravity, full width and wrapped height make the activity appear as a sheet at the
        // bottom of the screen.
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // bindViews must come first, because initData writes to mentorTimeView and both wheels,
        // which stay null until they are bound.
        this.bindViews();
        this.initData();
    }
}
