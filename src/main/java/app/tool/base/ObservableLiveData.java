package app.tool.base;

import androidx.lifecycle.MutableLiveData;

public class ObservableLiveData<T> extends MutableLiveData<T> {
}
