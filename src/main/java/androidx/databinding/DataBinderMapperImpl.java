/*
 * Gathers the app's binding mappers into the single merged mapper, and registers the app mapper
 * once when the library constructs it.
 */
package androidx.databinding;

import app.databinding.AppDataBinderMapper;

/**
 * The app's own mapper, which DataBindingUtil loads by this name: the app's layouts and, through
 * AppDataBinderMapper's dependencies, those of the libraries and the camera module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
