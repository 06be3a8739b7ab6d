package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initialiser. It merges the app's mapper, which
 * in turn lists the base-adapters mapper through collectDependencies.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valberen.koufueat.DataBinderMapperImpl());
  }
}
