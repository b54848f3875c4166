// Stand-in for AndroidPicker WheelPicker 4.x (not served): AddressPicker, a bottom dialog with three
// NumberPicker wheels (province / city / county) over a small built-in region list.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.annotation.AddressMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends Dialog {
    /** "province>city:county,county;city:county,..." */
    private static final String[] REGIONS = {
            "北京市>北京市:东城区,西城区,朝阳区,海淀区",
            "上海市>上海市:黄浦区,徐汇区,浦东新区",
            "广东省>广州市:天河区,越秀区,海珠区;深圳市:福田区,南山区,宝安区",
            "浙江省>杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区",
            "四川省>成都市:锦江区,武侯区,成华区"
    };

    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker countyWheel;
    private int addressMode = AddressMode.PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        for (String region : REGIONS) {
            String[] provinceParts = region.split(">");
            List<CityEntity> cities = new ArrayList<>();
            for (String city : provinceParts[1].split(";")) {
                String[] cityParts = city.split(":");
                List<CountyEntity> counties = new ArrayList<>();
                for (String county : cityParts[1].split(",")) counties.add(new CountyEntity(county));
                cities.add(new CityEntity(cityParts[0], counties));
            }
            provinces.add(new ProvinceEntity(provinceParts[0], cities));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(activity, "取消", Gravity.START);
        TextView confirm = button(activity, "确定", Gravity.END);
        bar.addView(cancel);
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        provinceWheel = wheel(activity, wheels);
        cityWheel = wheel(activity, wheels);
        countyWheel = wheel(activity, wheels);
        root.addView(wheels);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        List<String> names = new ArrayList<>();
        for (ProvinceEntity p : provinces) names.add(p.getName());
        fill(provinceWheel, names);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties());
        fillCities();
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (onAddressPickedListener != null) {
                ProvinceEntity province = provinces.get(provinceWheel.getValue());
                CityEntity city = province.getCityList().get(cityWheel.getValue());
                CountyEntity county = addressMode == AddressMode.PROVINCE_CITY ? null : city.getCountyList().get(countyWheel.getValue());
                onAddressPickedListener.onAddressPicked(province, city, county);
            }
            dismiss();
        });
    }

    private static TextView button(Activity activity, String text, int gravity) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(gravity);
        view.setPadding(40, 30, 40, 30);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private static NumberPicker wheel(Activity activity, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<String> names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(0);
    }

    private void fillCities() {
        List<String> names = new ArrayList<>();
        for (CityEntity c : provinces.get(provinceWheel.getValue()).getCityList()) names.add(c.getName());
        fill(cityWheel, names);
        fillCounties();
    }

    private void fillCounties() {
        CityEntity city = provinces.get(provinceWheel.getValue()).getCityList().get(cityWheel.getValue());
        List<String> names = new ArrayList<>();
        for (CountyEntity c : city.getCountyList()) names.add(c.getName());
        fill(countyWheel, names);
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
        provinceWheel.setVisibility(addressMode == AddressMode.CITY_COUNTY ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(addressMode == AddressMode.PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }
}
