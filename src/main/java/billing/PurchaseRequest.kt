/*
 * Carries a product sku and an optional account id; InAppPurchaseFlow.purchase reads only the sku.
 */
package billing

data class PurchaseRequest(val sku: String, val accountId: String?)
