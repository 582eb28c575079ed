package com.selbevik.servicios;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * Clase principal que inicia el servicio, junto con la configuracion de los encabezados de Deimos.
 *
 */
@SpringBootApplication(scanBasePackages = {"com.selbevik.servicios", "com.selbevik.deimos"})
@EnableCaching
public class ServiciosApplication {

	public static void main(String[] args) {
		SpringApplication.run(ServiciosApplication.class, args);
	}
}
