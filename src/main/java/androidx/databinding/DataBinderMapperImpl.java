/*
 * Registers the app package's mapper once, in the constructor, so every binding lookup through the
 * merged mapper reaches it.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by this name; normally the data binding compiler
 * writes it into the app. It hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taldalio.pelvivio.DataBinderMapperImpl());
  }
}
