/*
 * Renders banner pages for car bills, including an add-car placeholder page recognised by equality
 * with CarBillVO.ADD_CAR_OBJECT. createView and bindView apply the same equality test, so each
 * page is bound with the binding class that matches its inflated layout. Clicks are forwarded to
 * the BillCallback given at construction.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AddCarBinding2
import app.databinding.ItemHomeBillBinding
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.CarBillVO

class BillAdapter(val callback: BillCallback) : app.ui.Banner.BannerAdapter<CarBillVO>(){
    override fun bindView(
        inflateView: View,
        data: CarBillVO,
        position: Int
    ){
        if(data==CarBillVO.ADD_CAR_OBJECT){
            val binding = AddCarBinding2.bind(inflateView)
            binding.addCar.setOnClickListener { callback.onAddCarClick() }
        }else{
            val binding = ItemHomeBillBinding.bind(inflateView)
            binding.carBill = data
            binding.billItem = data.bill
            // Both click listeners read the item back from this tag. They therefore act on
            // whichever item was bound most recently, not on one captured when the listener was
            // created.
            binding.infoLayout.tag = data
            binding.infoLayout.setOnClickListener {
                val carBill = it.tag as? CarBillVO ?: return@setOnClickListener
                callback.onBillClick(carBill)
            }
            // A tap inside infoLayout is handled by its own listener and reaches onBillClick. A
            // tap elsewhere on the page falls through to the root and reaches onBillActionClick.
            binding.root.setOnClickListener {
                val carBill = binding.infoLayout.tag as? CarBillVO ?: return@setOnClickListener
                callback.onBillActionClick(carBill)
            }
        }
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        data: CarBillVO
    ): View {
        if(data==CarBillVO.ADD_CAR_OBJECT){
            return layoutInflater.inflate(R.layout.item_home_bill_add_car,parent,false)
        }else{
            return layoutInflater.inflate(R.layout.item_home_bill, parent, false)
        }
    }
}
