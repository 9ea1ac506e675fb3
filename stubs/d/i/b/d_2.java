// Stands in for androidx.lifecycle.ViewModelKt (obfuscated d.i.b.d_2).
package d.i.b;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class d_2 {

    private d_2() {
    }

    /** viewModel.viewModelScope */
    public static CoroutineScope o(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
