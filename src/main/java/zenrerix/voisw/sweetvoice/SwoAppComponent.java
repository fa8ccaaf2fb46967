/*
 * Declares the injector for UseSwoActivitySw. Its builder requires a Context, which is bound into
 * the graph so that module methods can take it as a parameter.
 */
package zenrerix.voisw.sweetvoice;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import zenrerix.voisw.sweetvoice.swvoiw.UseSwoActivitySw;

@Singleton
@Component(modules = SwoAppModule.class
)
public interface SwoAppComponent {

    void inject(UseSwoActivitySw useSwoActivitySw);

    @Component.Builder
    interface Builder {
        SwoAppComponent build();

        @BindsInstance
        Builder context(Context context);
    }
}
