/*
 * Lists cars and sends taps on a row's parts to four callbacks: delete, set default, certification
 * and detail. The whole list is swapped through setCars, which redraws every row.
 */
package app.ui.car

import com.taldalio.pelvivio.bean.CAR_CERT_ALREADY
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarManageItemBinding
import com.taldalio.pelvivio.bean.Car

class CarAdapter(
    private val layoutInflater: LayoutInflater,
    private val onDelete: (Car) -> Unit,
    private val onSetDefault: (Car) -> Unit,
    private val onGoCert: (Car) -> Unit,
    private val onGoDetail: (Car) -> Unit
) : RecyclerView.Adapter<CarAdapter.CarViewHolder>() {
    /**
     * Null until setCars runs, which the item count treats as an empty list.
     */
    private var cars: List<Car>? = null

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        // getOrNull skips binding when the position is outside the list.
        cars?.getOrNull(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        val binding = CarManageItemBinding.inflate(layoutInflater, parent, false)
        return CarViewHolder(binding)
    }

    fun setCars(cars: List<Car>?) {
        this.cars = cars
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cars?.size ?: 0

    inner class CarViewHolder(private val binding: CarManageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(car: Car) {
            binding.car = car
        }

        /**
         * Listeners are set once per holder and read binding.car when clicked, so a recycled
         * holder acts on the car it shows now; a holder with no car bound ignores taps.
         */
        init {
            binding.carStatus.setOnClickListener {
                onDelete(binding.car?:return@setOnClickListener)
            }
            binding.selectBox.setOnClickListener {
                onSetDefault(binding.car?:return@setOnClickListener)
            }
            binding.divider.setOnClickListener {
                binding.car?.let {
                    // Certified cars do not open certification from the divider.
                    if(it.status!=CAR_CERT_ALREADY) {
                        onGoCert(it)
                    }
                }
            }
            binding.root.setOnClickListener {
                onGoDetail(binding.car?:return@setOnClickListener)
            }
        }
    }
}
