/*
 * Dagger graph of one chat. The builder takes the app context, the configuration and the wrapped
 * custom repository, and the built component exposes only the chat interactor. Dagger's build
 * throws if any of the three is not bound.
 */
package ru.eltebex.chat_sdk.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository
import ru.eltebex.chat_sdk.domain.IEltebexChat
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.common_sdk.di.EltebexCommonModule
import ru.eltebex.common_sdk.di.EltebexCustom

@ChatScope
@Component(modules = [ChatModule::class, EltebexCommonModule::class])
interface ChatComponent {

    val chatInteractor: IEltebexChat

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindAppContext(bindAppContext: Context): Builder

        @BindsInstance
        fun bindChatConfiguration(bindChatConfiguration: EltebexChatConfiguration): Builder

        @BindsInstance
        fun bindCustomMessagesRepository(bindCustomMessagesRepository: EltebexCustom<IEltebexMessagesRepository>): Builder

        fun build(): ChatComponent
    }
}
