/*
 * onCreate loads the whole region tree once, fills the province wheel, and then cascades:
 * fillCities refills the city wheel from the current province and calls fillAreas, which refills
 * the area wheel from the current city. The wheel listeners re-run this cascade, so each lower
 * wheel goes back to its first entry whenever a higher one moves. The current* helpers map wheel
 * positions back onto the tree, and onClick turns them into names and ids for the listener.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CityModel;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.wheelview.MyWheelView;
import com.zenbezo.manager.widget.wheelview.OnWheelChangedListener;
import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom address picker with province, city and area wheels (layout dialog_address). The region
 * tree is read from the asset address.txt (GBK JSON: a list of regions, or an object whose "data"
 * is that list, each region with regionId, regionName and childrens, as cityListUrl returns it).
 * Confirm gives the listener the three names and ids; the tree has no town level, so townId is 0.
 */
public class AddressDialog extends Dialog implements View.OnClickListener {

    private static final String ADDRESS_ASSET = "address.txt";
    /**
     * Sizes handed to each ArrayWheelAdapter, the larger one for the current entry.
     */
    private static final int SELECTED_TEXT_SIZE = 16;
    private static final int NORMAL_TEXT_SIZE = 14;

    public interface AddressSelectListener {
        void onAddressSelected(String province, String city, String area, int provinceId, int cityId, int countyId, int townId);
    }

    private final AddressSelectListener listener;
    /**
     * Empty until onCreate reads the asset, and it stays empty if reading fails; confirm then does
     * nothing.
     */
    private List<CityModel> provinces = Collections.emptyList();
    private MyWheelView provinceWheel;
    private MyWheelView cityWheel;
    private MyWheelView areaWheel;

    public AddressDialog(Context context, AddressSelectListener listener, int theme) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        provinceWheel = findViewById(R.id.wv_province);
        cityWheel = findViewById(R.id.wv_city);
        areaWheel = findViewById(R.id.wv_area);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        // On failure the toast shows, but the dialog still opens with empty wheels.
        provinces = readRegions();
        if (provinces.isEmpty()) {
            ToastUtils.show("地址数据读取失败");
        }
        ArrayList<String> names = new ArrayList<String>();
        for (CityModel province : provinces) {
            names.add(province.regionName);
        }
        provinceWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), names, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE));
        fillCities();
        // Both listeners are added after the first fill, so the initial setup does not go through
        // them.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
                fillCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
                fillAreas();
            }
        });
    }

    /**
     * Reads the whole asset into memory, decodes it as GBK and parses it. Any exception, such as a
     * missing asset, bad JSON or an unknown charset, gives an empty list.
     */
    private List<CityModel> readRegions() {
        try {
            InputStream in = getContext().getAssets().open(ADDRESS_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            JsonElement root = new JsonParser().parse(new String(out.toByteArray(), "GBK"));
            // For an object root, only its "data" member is used. If that member is absent, root
            // becomes null, Gson returns null and the result is an empty list.
            if (root.isJsonObject()) {
                root = root.getAsJsonObject().get("data");
            }
            List<CityModel> list = new Gson().fromJson(root, new TypeToken<List<CityModel>>() {
            }.getType());
            // Callers never get null: a JSON null becomes an empty list.
            return list == null ? Collections.<CityModel>emptyList() : list;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    private CityModel currentProvince() {
        // The wheel's position is taken as an index into provinces, because its adapter was built
        // from the same list in the same order.
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getCurrentItem());
    }

    private CityModel.ChildrensBeanX currentCity() {
        CityModel province = currentProvince();
        // Returns null when the province has no cities, so currentArea also returns null and
        // confirm sends "" and 0 for those levels.
        if (province == null || province.childrens == null || province.childrens.isEmpty()) {
            return null;
        }
        return province.childrens.get(cityWheel.getCurrentItem());
    }

    private CityModel.ChildrensBeanX.ChildrensBean currentArea() {
        CityModel.ChildrensBeanX city = currentCity();
        if (city == null || city.childrens == null || city.childrens.isEmpty()) {
            return null;
        }
        return city.childrens.get(areaWheel.getCurrentItem());
    }

    /** The city wheel shows the chosen province's cities, from the first. */
    private void fillCities() {
        CityModel province = currentProvince();
        ArrayList<String> names = new ArrayList<String>();
        if (province != null && province.childrens != null) {
            for (CityModel.ChildrensBeanX city : province.childrens) {
                names.add(city.regionName);
            }
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), names, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE));
        // fillAreas is called directly afterwards, so the area wheel matches the new first city
        // whether or not this call notifies the city listener.
        cityWheel.setCurrentItem(0);
        fillAreas();
    }

    /** The area wheel shows the chosen city's areas, from the first. */
    private void fillAreas() {
        CityModel.ChildrensBeanX city = currentCity();
        ArrayList<String> names = new ArrayList<String>();
        if (city != null && city.childrens != null) {
            for (CityModel.ChildrensBeanX.ChildrensBean area : city.childrens) {
                names.add(area.regionName);
            }
        }
        areaWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), names, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE));
        areaWheel.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // With no provinces, confirm returns without dismissing, so the dialog stays open. Any
        // other clicked view only dismisses.
        if (v.getId() == R.id.tv_confirm) {
            CityModel province = currentProvince();
            if (province == null) {
                return;
            }
            CityModel.ChildrensBeanX city = currentCity();
            CityModel.ChildrensBeanX.ChildrensBean area = currentArea();
            // The dialog closes before the listener runs.
            dismiss();
            // Example: a province whose first city has no areas gives area "" and countyId 0.
            // townId is 0 in every case.
            listener.onAddressSelected(province.regionName,
                    city == null ? "" : city.regionName,
                    area == null ? "" : area.regionName,
                    province.regionId,
                    city == null ? 0 : city.regionId,
                    area == null ? 0 : area.regionId,
                    0);
        } else {
            dismiss();
        }
    }
}
