package android.temp.p7

/**
 * One entry of a reorder's out-of-stock list: a store (id, name) with its out-of-stock products,
 * each held as an OutOfStockItem of its own.
 */
class OutOfStockItem {
    var id: String = ""
    var name: String = ""
    val products: MutableList<OutOfStockItem> = ArrayList()
}
