/*
 * At process start, this Application subclass activates AppMetrica with location tracking off and
 * then enables automatic activity tracking for this application.
 */
package rendania.ru.tadzvid;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class  arab extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Создание расширенной конфигурации библиотеки.
        // Set your API key here
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLocationTracking(false)
                .build();

        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // Turns location tracking off again at runtime, on top of the flag already set in the
        // config.
        YandexMetrica.setLocationTracking(false);


    }
}
