/*
 * Fills the profile tab's text views from the beautician that BeauticianDetailsActivity has
 * loaded. refreshData runs when the view is inflated and again when the activity calls it after
 * loading. Each run rewrites every line, so the two can come in either order.
 */
package com.zenbezo.manager.ui.homepage.fragment.beautician_details;

import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.BeauticianModel;

/**
 * The profile tab: the loaded beautician's label, experience, service area and address, business
 * hours, work days and service modes. Until the profile has loaded it shows nothing.
 */
public class MessageFragment extends BeauticianDetailsBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fg_beautician_message;
    }

    @Override
    protected void onViewInflated(View rootView) {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Any missing piece means the tab is not ready yet; the later call from the activity fills
        // the views.
        if (rootView == null || getDetailsActivity() == null || getDetailsActivity().getBeautician() == null) {
            return;
        }
        BeauticianModel.BeauticianBean beautician = getDetailsActivity().getBeautician().beautician;
        setText(R.id.fg_beautician_message_label_text, "标签：" + text(beautician.label));
        // years is printed as a plain number, for example 5 gives "从业年限：5年".
        setText(R.id.fg_beautician_message_years_text, "从业年限：" + beautician.years + "年");
        // City and area are joined with no separator, and a null part is left out.
        setText(R.id.fg_beautician_message_area_text, "服务区域：" + text(beautician.serviceCityName) + text(beautician.serviceAreaName));
        setText(R.id.fg_beautician_message_address_text, "服务地址：" + text(beautician.serviceAddress));
        setText(R.id.fg_beautician_message_hours_text, "营业时间：" + text(beautician.startBusinessHour) + "-" + text(beautician.endBusinessHour));
        setText(R.id.fg_beautician_message_workday_text, "工作日：" + text(beautician.workday));
        // Joins the service modes: both give "到店、上门", one gives that mode alone, and none leaves
        // the line ending at the colon.
        String modes = "";
        if (beautician.isSupportStore) {
            modes = "到店";
        }
        if (beautician.isSupportHome) {
            modes = modes.isEmpty() ? "上门" : modes + "、上门";
        }
        setText(R.id.fg_beautician_message_mode_text, "服务方式：" + modes);
    }

    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    /**
     * Turns null into an empty string, so the text "null" never appears.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
