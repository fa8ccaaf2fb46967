/*
 * Supplies the presenter interface as a UseSwoPresenter built on the graph's Context; with no
 * scope annotation, each request creates a new instance.
 */
package zenrerix.voisw.sweetvoice;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import zenrerix.voisw.sweetvoice.swvoiw.IUseSwoPresenter;
import zenrerix.voisw.sweetvoice.swvoiw.UseSwoPresenter;

@Module
public class SwoAppModule {

    @Provides
    IUseSwoPresenter provideUserTestPresenter(Context context) {
        return new UseSwoPresenter(context);
    }
}
