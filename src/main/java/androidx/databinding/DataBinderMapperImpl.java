package androidx.databinding;

/**
 * Hand-written in the style of the data-binding compiler's output: the mapper DataBindingUtil
 * loads, handing on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.zenlelix.topcontrol.DataBinderMapperImpl());
  }
}
