// What the data-binding compiler would generate for this app (no annotation processor runs here): the mapper
// that DataBindingUtil loads by this name, holding the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alvorio.dailyhoroscope.DataBinderMapperImpl());
    }
}
