/*
 * Gives static access to a SimpleFlag built from SimpleFlagValue through SupplierUtil.of and
 * wrapped by SupplierUtil.memoize. isEnabled reads the flag of the shared instance.
 */
package android.temp.analytics;

public final class FlagsHolder implements ValueSupplier {
    private static final FlagsHolder INSTANCE = new FlagsHolder();
    private final ValueSupplier supplier;

    public FlagsHolder() {
        ValueSupplier delegate = SupplierUtil.of(new SimpleFlagValue());
        this.supplier = SupplierUtil.memoize(delegate);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final SimpleFlag get() {
    	return (SimpleFlag) this.supplier.get();
    }
}
