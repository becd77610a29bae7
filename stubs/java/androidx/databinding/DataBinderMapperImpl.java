// Stands for androidx.databinding.DataBinderMapperImpl, which the Android Gradle plugin writes per app and DataBindingUtil loads by this name.
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: the app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.generated.DataBinderMapperImpl());
    }
}
