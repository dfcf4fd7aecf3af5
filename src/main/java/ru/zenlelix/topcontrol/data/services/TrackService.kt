/*
 * Runs as a foreground service that records a route into a task component while the track-writing
 * preference is on. onCreate injects dependencies and subscribes to location updates; each fix
 * adds the distance from the previous one, and on the first point or after 100 metres a
 * Completable stores a track point with speed and updates the answered component's coordinates.
 * onStartCommand reads the saved component id, loads its ComponentItem on the io scheduler and
 * then pins the notification, whose text depends on that item's answer type. The notification's
 * stop action comes back as STOP_SERVICE, which stops the service and clears the subscriptions.
 * Counters such as distanceFromLastPoint, firstPoint and lastSavedLocation are shared between the
 * location callback and the Completable.
 */
package ru.zenlelix.topcontrol.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.TrackAnswer
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.splash.views.SplashActivity
import ru.zenlelix.topcontrol.utils.GeoUtils
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

import toothpick.Toothpick

/**
 * Фоновый сервис для отслеживания маршрута.
 */
class TrackService : Service() {

    //region variables

    var componentItem: ComponentItem? = null

    /**
     * Компонент, в который пишется трек.
     */
    var currentComponentId: ComponentIdItem? = null

    /**
     * Последняя полученная точка.
     */
    var lastLocation: Location? = null

    /**
     * Расстояние от предыдущей точки.
     */
    var distanceFromLastPoint = 0f

    /**
     * Последняя сохраненная точка для расчета скорости.
     */
    var lastSavedLocation: Location? = null

    /**
     * Флаг первой точки трека.
     */
    var firstPoint = true

    //endregion

    //region dependencies

    @Inject
    lateinit var roomRepository: RoomRepository

    /**
     * These fields are set by TrackService$$MemberInjector when onCreate calls Toothpick.inject;
     * reading them before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var rxScheduler: RxSchedulersAbs

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Holds the location subscription and component loads so that onDestroy and the stop command
     * can cancel them together.
     */
    private val disposable = CompositeDisposable()

    //endregion

    //Service lifecycle.

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    override fun onCreate() {
        super.onCreate()
        // Injection has to come before the subscription below, which reads the lateinit
        // locationRepository.
        Toothpick.inject(this, Toothpick.openScope(application))
        // The subscription lives in the CompositeDisposable, so clearing it in onDestroy or on a
        // stop command ends location handling.
        disposable.add(locationRepository.getLocation(1000L)
                .subscribe(
                        { location ->

                            //region write distance

                            distanceFromLastPoint += lastLocation?.distanceTo(location) ?: 0f

                            //endregion

                            Completable.create {

                                //region write location

                                currentComponentId?.run {
                                    // A point is written only when a component is set, the
                                    // preference flag is on and either this is the first point or
                                    // at least 100 metres have built up; fixes 40, 35 and 30 m
                                    // apart give 105 m on the third, which writes and resets the
                                    // sum.
                                    if (prefsRepository.runningTrackWrite && (distanceFromLastPoint >= 100 || firstPoint)) {

                                        // Speed is measured against the last saved point, not the
                                        // last received one; the 3.6 factor turns m/s into km/h,
                                        // so 5 m/s becomes 18 km/h.
                                        val speed = GeoUtils.calculateSpeed(location, lastSavedLocation) * TO_KM_H
                                        // Accuracy is widened from Float to Double to fit the
                                        // Triple with latitude and longitude.
                                        roomRepository.setTrackPoint(this, Triple(location.latitude, location.longitude, location.accuracy.toDouble()), speed)

                                        // Only the first matching answered component is updated;
                                        // with no match the stored geo value is left alone.
                                        roomRepository.getAnsweredComponent(executionId, answeredPosition, chainId, questionId, id)
                                                .firstOrNull()
                                                ?.let {
                                                    // geoValue becomes a two-element list of latitude
                                                    // then longitude; if geoData is null nothing
                                                    // changes, yet the component is still reinserted.
                                                    it.geoData?.geoValue = arrayListOf(location.latitude, location.longitude)
                                                    roomRepository.database.executionDao.insertAnsweredComponents(listOf(it))
                                                }

                                        // Resetting after a write makes the next write wait for
                                        // another 100 metres and makes this point the start of the
                                        // next speed calculation.
                                        distanceFromLastPoint = 0f
                                        firstPoint = false
                                        lastSavedLocation = location
                                    }
                                }

                                //endregion

                                it.onComplete()
                            }.compose(rxScheduler.ioToMainTransformerCompletable).subscribe({ }, {
                                // Write errors are only logged; this inner subscription is
                                // separate, so the location stream keeps running.
                                Log.d("bouxTrackService", it.message.toString())
                            })

                            // Set after the write is started, so the next fix measures distance
                            // from this one whether or not it was saved.
                            lastLocation = location
                        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable.
        disposable.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // This action is sent by the stop button built in pinForegroundNotification.
        if (intent?.action == STOP_SERVICE) {
            stopSelf()
            disposable.clear()
            // START_NOT_STICKY keeps the system from recreating the service after a stop request.
            return START_NOT_STICKY
        }

        //region set component item

        currentComponentId = prefsRepository.savedTrackComponentId
        if (currentComponentId != null) {

            // The four ids are force-unwrapped inside Single.create, so a null among them reaches
            // the error branch instead of crashing the main thread.
            disposable.add(Single.create<ComponentItem> {
                it.onSuccess(roomRepository.getComponentItem(currentComponentId!!.executionId!!, currentComponentId!!.answeredPosition!!, currentComponentId!!.chainId!!, currentComponentId!!.id!!))
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        componentItem = it
                        // Both branches pin the notification, so the service goes to the
                        // foreground even if loading fails; on failure componentItem keeps its
                        // earlier value.
                        pinForegroundNotification()
                    }, {
                Log.d("bouxTrackService", it.message.toString())
                pinForegroundNotification()
            })
            )

        } else {
            // Without a saved id componentItem is not reloaded, so the text depends on whatever
            // was loaded before.
            pinForegroundNotification()
        }

        //endregion

        return START_REDELIVER_INTENT
    }

    ///Notification

    /**
     * Подготовка интента для открытия нотификации трекинга.
     */
    private fun prepareIntent(): Intent {
        val intent = Intent(this, SplashActivity::class.java)
        val bundle = Bundle()
        // The splash screen receives a deeplink to the execution detail screen together with the
        // task id.
        bundle.putString("deeplink", "execution_detail")
        bundle.putInt("task_id_extra_key", extractTaskId())
        intent.putExtras(bundle)
        return intent
    }

    private fun extractTaskId(): Int {
        // Falls back to -1 when no component id is saved or it has no executionId.
        return prefsRepository.savedTrackComponentId?.executionId ?: -1
    }

    /**
     * Показываем уведомление о том, что идет трекинг.
     */
    private fun pinForegroundNotification() {

        val title: String
        val text: String

        // A component whose answer is a TrackAnswer gets the track_notification texts; any other
        // answer, or no loaded component, gets the write_track texts.
        if (componentItem?.answer is TrackAnswer) {
            title = getString(R.string.track_notification_title)
            text = getString(R.string.track_notification_descr)
        } else {
            title = getString(R.string.write_track_notification_title)
            text = getString(R.string.write_track_notification_descr)
        }

        //region create notification

        val notificationChannelId = "topcontrolkndtrack"
        // Tapping the stop action sends this intent back to onStartCommand.
        val actionStop = Intent(this, TrackService::class.java).apply {
            action = STOP_SERVICE
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with request code
        // 0, so the task id stays current after a later start.
        val appIntent = PendingIntent.getActivity(this, 0, prepareIntent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Notification channels exist only from API 26, so older versions skip this and the
        // channel id is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name: CharSequence = getString(R.string.track_notification_action_stop)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(notificationChannelId, name, importance)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // The result goes to startForeground with id 103, so each call replaces the same
        // notification instead of adding another; setOngoing keeps it from being swiped away.
        val notification = NotificationCompat.Builder(this, notificationChannelId)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(appIntent)
                .addAction(0, getString(R.string.track_notification_action_stop), PendingIntent.getService(this, 0, actionStop, PendingIntent.FLAG_IMMUTABLE))
                .setContentTitle(title)
                .setTicker(text)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_blue_pin_36dp)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setOngoing(true)
                .setChannelId(notificationChannelId)
                .build()

        //endregion

        startForeground(103, notification)
    }

    companion object {
        /**
         * Intent action that onStartCommand treats as a stop request.
         */
        const val STOP_SERVICE = "TrackService.STOP_SERVICE"

        /**
         * Коэффициент перевода скорости в км/ч
         */
        private const val TO_KM_H = 3.6f
    }
}
