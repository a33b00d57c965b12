package androidx.databinding;

/**
 * Normally generated. DataBindingUtil's static initialiser instantiates this exact class,
 * so it is needed as soon as any DataBindingUtil method is used.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanvotix.comic.databinding.AppDataBinderMapper());
    }
}
