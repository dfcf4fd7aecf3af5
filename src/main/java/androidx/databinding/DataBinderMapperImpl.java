package androidx.databinding;

/** Hand-written stand-in for the compiler's output: hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.zenlelix.topcontrol.DataBinderMapperImpl());
  }
}
