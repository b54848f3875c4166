/*
 * Edits the user's delivery address. loadData asks UserAddressPresenter for saved addresses, and
 * showAddresses copies the first one into the form. The submit button checks the form and sends it
 * through saveAddress. The region line is not typed: it is chosen in an AddressPicker dialog and
 * written into tv_address. When the presenter calls onAddressSaved, an AddressUpdateEvent is
 * posted and the screen closes.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import cc.taylorzhang.singleclick.onSingleClick
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.welrozo.tv.player.app.event.AddressUpdateEvent
import com.welrozo.tv.player.app.ui.presenter.UserAddressPresenter
import com.welrozo.tv.player.app.ui.view.AddressView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_address.*
import org.greenrobot.eventbus.EventBus

class AddressActivity : RefreshActivity<UserAddressPresenter>(), AddressView {

    /**
     * Id of the address being edited, taken from the first loaded entry. It stays 0 when nothing
     * was loaded, and that 0 is then what saveAddress receives as "id".
     */
    private var addressId = 0

    override fun loadData() {
        getPresenter()?.loadAddresses()
    }

    /**
     * Only the first entry is used, and the !! assumes it is not null. A null or empty list leaves
     * every field untouched, so tv_address keeps its placeholder text.
     */
    override fun showAddresses(data: List<UserAddressEntity?>?) {
        if (!data.isNullOrEmpty()) {
            addressId = data[0]!!.id
            tv_address.setTextColor(getColor(R.color.color_353335))
            et_address_name.setText(data[0]!!.name)
            et_address_phone.setText(data[0]!!.phone)
            et_address_desc.setText(data[0]!!.addressDesc)
            tv_address.setText(data[0]!!.address)
            et_address_remark.setText(data[0]!!.remark)
        }
    }

    /**
     * The event is posted before finish, so screens that subscribe to AddressUpdateEvent can
     * reload the changed address.
     */
    override fun onAddressSaved() {
        ToastUtil.showToast("修改成功")
        EventBus.getDefault().post(AddressUpdateEvent())
        finish()
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun initView() {

        tv_title_middle.text = "收货地址"

        iv_left_icon.setOnClickListener {
            finish() // 关闭页面
        }

        tv_address.onSingleClick {
            val picker = AddressPicker(this)
            picker.setAddressMode(0)
            picker.setOnAddressPickedListener(object : OnAddressPickedListener {
                override fun onAddressPicked(province: ProvinceEntity?, city: CityEntity?, county: CountyEntity?) {
                    tv_address.setTextColor(getColor(R.color.color_353335))
                    // The text is province, city and county joined by slashes. A null entity shows
                    // as the word null in its slot, because a Kotlin string template prints null
                    // that way.
                    tv_address.setText("${province?.getName()}/${city?.getName()}/${county?.getName()}")
                }

            })
            picker.show()
        }

        tv_submit.onSingleClick {
            // Checks run top to bottom, and only the first failing one shows a toast. The request
            // is built only when name, phone and detail are filled and a region has been picked.
            when {
                et_address_name.text.isNullOrEmpty() -> {
                    ToastUtil.showToast("请填写收货人")
                }
                et_address_phone.text.isNullOrEmpty() -> {
                    ToastUtil.showToast("请填写手机号")
                }
                et_address_desc.text.isNullOrEmpty() -> {
                    ToastUtil.showToast("请填写详细地址")
                }
                // A region counts as unpicked while the text still equals the placeholder 省市区, so
                // a change to that placeholder in the layout must be mirrored here.
                tv_address.text == "省市区" -> {
                    ToastUtil.showToast("请选择省市区")
                }
                else -> {
                    getPresenter()?.saveAddress(HashMap<String, Any>().apply {
                        put("id", addressId)
                        put("name", et_address_name.text.toString())
                        put("phone", et_address_phone.text.toString())
                        put("address", tv_address.text.toString())
                        put("addressDesc", et_address_desc.text.toString())
                        put("remark", et_address_remark.text.toString())
                    })
                }
            }
        }
    }

    /**
     * Status bar colour and light mode are applied again on every resume, so they return after
     * other screens change them.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F8F8F8))
        StatusBarUtil.setStatusBarLightMode(this, 3)
    }
}
