/*
 * A VerifyResult that carries a purchase id; two instances are equal when their ids are equal, and
 * hashCode and toString are both derived from that id alone.
 */
package app.pdf;

public final class ValidPurchase extends VerifyResult {
    public final String purchaseId;

    public ValidPurchase(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidPurchase)) {
            return false;
        }
        ValidPurchase that = (ValidPurchase) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.purchaseId, that.purchaseId);
    }

    @Override
    public final int hashCode() {
        // hashCode is called on the id directly, so a null purchaseId throws here even though
        // equals accepts null.
        return this.purchaseId.hashCode();
    }

    @Override
    public final String toString() {
        return "Valid(purchaseId=" + this.purchaseId + ")";
    }
}
