/*
 * Supplies the logger by constructing a new LentaLoggerImpl on every call.
 */
package ru.torletor.di.modules;

import com.lansatec.core.log.LentaLogger;

import ru.torletor.lentochka.LentaLoggerImpl;

public final class LoggerModule {
    public final LentaLogger provideLogger() {return  new LentaLoggerImpl();}
}
