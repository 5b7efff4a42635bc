/*
 * Lists product sets. Each row shows a title, a goods count, the total price, an add-to-cart
 * button and a horizontal nested list of the set's products. A new nested RVGoodsAdapter is built
 * on every bind. Button clicks log analytics and then call AddSetToCartListener.
 */
package ru.torletor.lentochka.presentation.product_sets_action

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.entity.pojo.ProductSet
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R

class ProductSetsAdapter(
    private val context: Context?,
    private var productSets: ArrayList<ProductSet>,
    private val goodsMiniCardListener: GoodsMiniCardListener,
    private val addSetToCartListener: AddSetToCartListener
    ) : RecyclerView.Adapter<ProductSetsAdapter.ProductsSetHolder>() {

    /**
     * Read once at construction; a null context gives null here, which the bind treats as not a
     * tablet.
     */
    val isTablet: Boolean? = context?.resources?.getBoolean(R.bool.isTablet)

    fun setProductSets(productSets: ArrayList<ProductSet>) {
        // Only swaps the list, so the caller must notify the adapter for the rows to update.
        this.productSets = productSets
    }

    interface AddSetToCartListener {
        fun onAddSetToCart(setId: String)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductsSetHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_product_set, parent, false)
        return ProductsSetHolder(view)
    }

    override fun onBindViewHolder(holder: ProductsSetHolder, position: Int) {
        val item = productSets[position]
        holder.productSetTitle.text = item.title
        // A null goodsCount picks the plural form for 0 but still passes null as the format
        // argument.
        holder.productsCountTop.text = context?.resources?.getQuantityString(R.plurals.good_plural, item.goodsCount ?: 0, item.goodsCount)
        // A null totalCost is shown as a price of 0.0.
        holder.totalCost.text =  AppUtils.getPrice(item.totalCost?.toDouble() ?: 0.0, "")
        // The cast throws if the set id is null.
        val setId = item.id as String
        holder.buttonAddToCart.setOnClickListener {
            // The discount sent to analytics is the sum of the discounts of all products in the
            // set.
            AnalyticsImpl.logAddSetToCart(setId, item.title, item.goodsCount, item.totalCost, item.products.sumOf { it.discount })
            addSetToCartListener.onAddSetToCart(setId)
        }
        holder.productsList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Passes 2 on tablets and 3 otherwise; every bind replaces the layout manager and the
            // adapter.
            val productSetAdapter = RVGoodsAdapter(
                item.products,
                goodsMiniCardListener,
                if (isTablet == true) 2 else 3,
                AnalyticsImpl
            )
            productSetAdapter.showAlternativeButton(true)
            productSetAdapter.showSaleUnitPrice(false)
            // The source and set id tag the nested goods adapter with this set.
            productSetAdapter.setSource("set")
            productSetAdapter.setSetId(setId)
            adapter = productSetAdapter
        }
    }

    override fun getItemCount(): Int = productSets.size

    class ProductsSetHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val productSetTitle: TextView = itemView.findViewById(R.id.productSetTitle)
        val productsCountTop: TextView = itemView.findViewById(R.id.productsCountTop)
        val totalCost: TextView = itemView.findViewById(R.id.totalCost)
        val buttonAddToCart: TextView = itemView.findViewById(R.id.buttonAddToCart)
        val productsList: RecyclerView = itemView.findViewById(R.id.productsList)
    }
}
