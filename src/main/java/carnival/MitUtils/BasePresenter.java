package carnival.MitUtils;

/**
 * Holds the attached view; getView() is null once the view is detached.
 */
public class BasePresenter<T extends MvpView> {
    public T view;

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public T getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
