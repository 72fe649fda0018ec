package event.msvc.android.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a call's parsed body to a presenter's view, or null when the call failed or the server
 * answered with an error status.
 */
public class ViewCallback<T> implements Callback<T> {

    public interface Receiver<T> {
        void receive(T body);
    }

    private final Receiver<T> receiver;

    public ViewCallback(Receiver<T> receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        receiver.receive(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        receiver.receive(null);
    }
}
