/*
 * Gives static access to a DeviceFlag built from DeviceFlagValue through SupplierUtil.of and
 * wrapped by SupplierUtil.memoize. isEnabled reads the flag of the shared instance.
 */
package android.temp.analytics;

public final class DeviceFlags implements ValueSupplier {
    private static final DeviceFlags INSTANCE = new DeviceFlags();
    private final ValueSupplier supplier;

    public DeviceFlags() {
        ValueSupplier supplierBase = SupplierUtil.of(new DeviceFlagValue());
        supplier = SupplierUtil.memoize(supplierBase);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final DeviceFlag get() {
    	return (DeviceFlag) supplier.get();
    }
}
