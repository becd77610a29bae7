// Stands for androidx.databinding.DataBinderMapperImpl, which the Android Gradle plugin writes per app and DataBindingUtil loads by this name.
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from. The app's mappers are found by name when first needed
 * (the way data binding loads the mappers of feature modules), so a mapper whose classes are not in
 * the build is left out with a log line instead of breaking every binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // app.generated.DataBinderMapperImpl, which brings in the Carbon and main-module mappers
        addMapper("app.generated");
        // carbon.DataBinderMapperImpl, the Carbon rows (also a dependency of the app's mapper)
        addMapper("carbon");
        try {
            addMapper((DataBinderMapper) Class.forName("common.CommonBinderMapper").newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.e("DataBinderMapperImpl", "main-module binder mapper missing", e);
        }
    }
}
