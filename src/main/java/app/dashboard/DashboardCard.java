package app.dashboard;

import android.view.View;

import app.metrics.Metric;
import com.dallaza.cleaninglab.MainActivity;

// Базовая карточка проверки на главной странице.
public abstract class DashboardCard {

  // Ссылка на главную activity.
  public final MainActivity activity;

  // View карточки.
  public final View cardView;

  // Ссылка на кнопку в карточке.
  public final View actionView;

  // Идентификатор текста сообщения.
  public final int messageId;

  /**
   * Each subclass sets this (200, 300, 350 or 800). Nothing in this class reads it.
   */
  public final int duration;

  public DashboardCard(
    MainActivity activity,
    View cardView, View actionView,
    int messageId, int duration) {
    // activity must be assigned here first, because subclass field initializers call findView and
    // only run after this constructor returns.
    this.activity = activity;
    this.cardView = cardView;
    this.actionView = actionView;
    this.messageId = messageId;
    this.duration = duration;
  }

  // Ищет view по идентификатору в главной activity.
  @SuppressWarnings("unchecked")
  public <T extends View> T findView(int viewId) {
    // Searches the whole activity, not just cardView. A mismatched T throws ClassCastException
    // where the result is assigned.
    return (T) activity.findViewById(viewId);
  }

  // Заполняет карточку значениями метрики.
  public abstract void bindState(Metric metric);

  // Переопределяемый метод запуска анимации.
  public void start() {
  }

  // Переопределяемый метод остановки анимации.
  public void stop() {
  }
}
