/*
 * Base activity that, on create, builds a binding from the class a subclass names through its
 * no-argument constructor and hands it to the subclass. On each resume it passes the activity and
 * its current intent to that binding. If construction throws, the exception is dropped and the
 * binding stays null.
 */
package unnamed;

import android.os.Bundle;

public abstract class BindingActivity<T extends IntentResumable> extends BaseActivity {
    public BindingActivity() {
        super();
    }

    protected T mBinding;

    protected T getBinding() {
        return mBinding;
    }

    protected abstract Class<T> getBindingClass();
    protected abstract void onBindingCreated(T binding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mBinding = getBindingClass().newInstance();
            onBindingCreated(mBinding);

        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        T binding = getBinding();
        // A null binding, left by failed construction, is skipped.
        if (binding != null) {
            binding.onResumeWithIntent(this, getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
