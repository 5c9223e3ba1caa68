package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it starts from the app's mapper, which brings in the mappers
 * it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valradex.mobile.DataBinderMapperImpl());
  }
}
