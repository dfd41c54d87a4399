package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil uses: the app module's mapper, which adds the
 * base-adapters mapper it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only androidx.databinding creates it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.milatec.talvadex_android.DataBinderMapperImpl());
  }
}
